/*
 * Lays out eleven gateway rows for the test panel. Each row is a GatewayEntry of name, direction,
 * optional stream address and port, and test pattern cells, bound to element i of the supplied key
 * arrays. The shorter constructor delegates with the stream columns shown. The longer one sizes
 * the grid from the chosen columns and adds a header row taken from the first entry. Card messages
 * reaching this panel are only logged as errors.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayBaseUI;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.util.LinkedHashMap;

import org.apache.log4j.Logger;

public class GatewayTestUI extends GatewayBaseUI {

  private static final long serialVersionUID = 1L;
  private static final Logger log = Logger.getLogger(GatewayTestUI.class);

  /**
   * Constructor that shows the stream columns.
   *
   * @param owner
   * @param ticoOptionStatusKey
   * @param rearTypeKey
   * @param ticoModeKey
   * @param ticoEncoderEnableKeys
   * @param ticoDecoderEnableKeys
   * @param operationModeKey
   * @param nameKey
   * @param directionKey
   * @param streamAddress1Key
   * @param streamPort1Key
   * @param streamAddress2Key
   * @param streamPort2Key
   * @param testPatternKey
   */
  public GatewayTestUI(MTGenericPanelInterface owner, Key rearTypeKey, Key ticoOptionStatusKey,
      Key ticoModeKey, Key[] ticoEncoderEnableKeys, Key[] ticoDecoderEnableKeys,
      Key operationModeKey, Key[] nameKey, Key[] directionKey, Key[] streamAddress1Key,
      Key[] streamPort1Key, Key[] streamAddress2Key, Key[] streamPort2Key, Key[] testPatternKey) {
    // Delegates with showStreams set to true, so the address and port columns appear.
    this(owner, rearTypeKey, ticoOptionStatusKey, ticoModeKey, ticoEncoderEnableKeys,
        ticoDecoderEnableKeys, operationModeKey, nameKey, directionKey, streamAddress1Key,
        streamPort1Key, streamAddress2Key, streamPort2Key, testPatternKey, true);
  }

  /**
   * Constructor.
   *
   * @param owner
   * @param operationModeKey
   * @param nameKey
   * @param directionKey
   * @param streamAddress1Key
   * @param streamPort1Key
   * @param streamAddress2Key
   * @param streamPort2Key
   * @param testPatternKey
   * @param showStreams whether the stream address and port columns are shown
   *
   */
  public GatewayTestUI(MTGenericPanelInterface owner, Key rearTypeKey, Key ticoOptionStatusKey,
      Key ticoModeKey, Key[] ticoEncoderEnableKeys, Key[] ticoDecoderEnableKeys,
      Key operationModeKey, Key[] nameKey, Key[] directionKey, Key[] streamAddress1Key,
      Key[] streamPort1Key, Key[] streamAddress2Key, Key[] streamPort2Key, Key[] testPatternKey,
      boolean showStreams) {
    super(owner, rearTypeKey, ticoOptionStatusKey, ticoModeKey, ticoEncoderEnableKeys,
        ticoDecoderEnableKeys);
    registerInterests();

    int NAME_WIDTH = 50;
    int DIRECTION_WIDTH = 20;
    int ADDRESS_WIDTH = 50;
    int PORT_WIDTH = 20;
    int TEST_WIDTH = 60;

    // The total width is the sum of the shown column widths: 50+20+50+20+60 = 200 with streams, or
    // 50+20+60 = 130 without. The grid and the entry panel therefore match the columns exactly.
    int totalWidth;
    if (showStreams) {
      totalWidth = NAME_WIDTH + DIRECTION_WIDTH + ADDRESS_WIDTH + PORT_WIDTH + TEST_WIDTH;
    } else {
      totalWidth = NAME_WIDTH + DIRECTION_WIDTH + TEST_WIDTH;
    }
    // Headers go in grid row 0, and the entry panel fills the 30 rows below them.
    setLayout(new MTGridLayout(31, totalWidth));
    add(entryPanel, new MTGridLayoutConstraint(1, 0, 30, totalWidth));

    // Eleven rows are built whatever the array lengths, so every key array read here needs at
    // least 11 elements.
    for (int i = 0; i < 11; ++i) {
      LinkedHashMap<CellType, GatewayCell> cells = new LinkedHashMap<CellType, GatewayCell>();
      cells.put(CellType.NAME, new GatewayCell(owner, CellType.NAME,
          new Key[] {null, nameKey[i]}, NAME_WIDTH, false));
      cells.put(CellType.DIRECTION, new GatewayCell(owner, CellType.DIRECTION,
          new Key[] {directionKey[i]}, DIRECTION_WIDTH, false));
      
      // With streams hidden, the address and port cells are never created, so those key arrays are
      // not read and the row has only name, direction and test cells.
      if (showStreams) {
        cells.put(CellType.STREAM_ADDRESS,
            new GatewayCell(owner, CellType.STREAM_ADDRESS,
                new Key[] {streamAddress1Key[i], streamAddress2Key[i]}, ADDRESS_WIDTH, false));
        cells.put(CellType.STREAM_PORT,
            new GatewayCell(owner, CellType.STREAM_PORT,
                new Key[] {streamPort1Key[i], streamPort2Key[i]}, PORT_WIDTH, false));
      }
      cells.put(CellType.TEST, new GatewayCell(owner, CellType.TEST,
          new Key[] {testPatternKey[i]}, TEST_WIDTH));

      // Only the operation mode key and the cells are passed; the three status keys are null.
      entries[i] = new GatewayEntry(owner, operationModeKey, null, null, null, cells);
      // Headers come from the first row in insertion order. With streams shown they start at
      // columns 0, 50, 70, 120 and 140.
      if (i == 0) {
        int colPos = 0;
        for (GatewayCell c : cells.values()) {
          add(c.getHeaderLabel(), new MTGridLayoutConstraint(0, colPos, 1, c.getCellWidth()));
          colPos += c.getCellWidth();
        }
      }
    }
  }


  @Override
  protected void handleCardMessage(String key, Object value) {
    log.error("Could not find key");
  }

}
