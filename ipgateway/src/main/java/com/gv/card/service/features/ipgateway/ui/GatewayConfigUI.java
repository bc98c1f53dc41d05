/*
 * Builds the editable table of gateway settings: a status line with Apply and Cancel buttons above
 * one GatewayEntry row per gateway, each row made of typed cells bound to that gateway's keys.
 * Entries fire property changes, and these enable or disable both buttons. The dialog reads the
 * Apply button's enabled state as "changes pending". Apply saves every edited entry and Cancel
 * restores them. The card's last command status is shown in red unless it reports success.
 */
package com.gv.card.service.features.ipgateway.ui;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayBaseUI;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTGridLayout;
import com.miranda.icontrol.beans.MTGridLayoutConstraint;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class GatewayConfigUI extends GatewayBaseUI {

  private static final long serialVersionUID = 1L;
  private static final Logger log = Logger.getLogger(GatewayConfigUI.class);

  /**
   * Key for the card's last command status. It is assigned before registerInterests runs, because
   * that method binds it by name.
   */
  private final Key LAST_COMMAND_STATUS;

  private ActionListener applyListener;
  private ActionListener cancelListener;
  private PropertyChangeListener gatewayListener;
  private JButton applyButton;
  private JButton cancelButton;
  private JLabel lastCommandStatusLabel;

  /**
   * Constructor.
   *
   * @param owner The MTGenericPanelInterface
   * @param gatewayKeys The key set.
   */
  public GatewayConfigUI(MTGenericPanelInterface owner, GatewayKeys gatewayKeys) {

    super(owner, gatewayKeys.getRearType(), gatewayKeys.getCardOptionStatusTico(),
        gatewayKeys.getTicoMode(), gatewayKeys.getTicoEncoderEnable(),
        gatewayKeys.getTicoDecoderEnable());
    LAST_COMMAND_STATUS = gatewayKeys.getSystemLastCommandStatus();
    // The listeners are created first because the buttons and cells built below receive these same
    // instances. The property listener reads the button fields only when an event arrives, and by
    // then the buttons exist.
    initListeners();
    registerInterests();

    // sum of all cell widths
    int TOTAL_WIDTH = 245;
    // 245 is the sum of the nine cell widths in a row: 50+15+30+35+20+35+35+15+10 = 245. So the
    // header row spans the full grid.
    setLayout(new MTGridLayout(49, TOTAL_WIDTH));
    JPanel topPanel = new JPanel();
    topPanel.setLayout(new MTGridLayout(20, TOTAL_WIDTH));

    add(topPanel, new MTGridLayoutConstraint(0, 0, 2, TOTAL_WIDTH));


    lastCommandStatusLabel = new JLabel();
    lastCommandStatusLabel.setFont(lastCommandStatusLabel.getFont().deriveFont(Font.BOLD));
    lastCommandStatusLabel.setForeground(Color.RED);
    lastCommandStatusLabel.setBorder(BorderFactory.createEmptyBorder());
    // As the header loop below shows, the second and fourth constraint values are the start column
    // and the width. The label takes columns 0 to 84, Apply starts at column 86 and Cancel at
    // column 125, each 35 wide.
    topPanel.add(lastCommandStatusLabel, new MTGridLayoutConstraint(1, 0, 16, TOTAL_WIDTH - 160));
    applyButton = new JButton("Apply");
    // Both buttons start disabled and only gatewayListener switches them, so an untouched form
    // reports no unsaved changes.
    applyButton.setEnabled(false);
    applyButton.addActionListener(applyListener);
    topPanel.add(applyButton, new MTGridLayoutConstraint(2, TOTAL_WIDTH - 159, 16, 35));
    cancelButton = new JButton("Cancel");
    cancelButton.setEnabled(false);
    cancelButton.addActionListener(cancelListener);
    topPanel.add(cancelButton, new MTGridLayoutConstraint(2, TOTAL_WIDTH - 120, 16, 35));
    add(entryPanel, new MTGridLayoutConstraint(4, 0, 45, TOTAL_WIDTH));

    // Gateway i gets element i of every per-gateway key array, so each array needs at least
    // MAX_NUMBER_OF_GATEWAYS elements.
    for (int i = 0; i < IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS; ++i) {
      LinkedHashMap<CellType, GatewayCell> cells = new LinkedHashMap<CellType, GatewayCell>();
      GatewayCell name = new GatewayCell(owner, CellType.NAME,
          new Key[] {null, gatewayKeys.getGatewayName()[i]}, 50);
      // Name, direction, stream address, stream port, IGMP address and format cells receive the
      // Apply listener, which calls save(). The video format, Ethernet port and enable cells
      // receive none.
      name.setActionListenerOnKeyEvents(applyListener);
      cells.put(CellType.NAME, name);
      GatewayCell direction = new GatewayCell(owner, CellType.DIRECTION,
          new Key[] {gatewayKeys.getGatewayDirection()[i]}, 15);
      cells.put(CellType.DIRECTION, direction);
      direction.setActionListenerOnKeyEvents(applyListener);
      cells.put(CellType.VIDEO_FORMAT,
          new GatewayCell(owner, CellType.VIDEO_FORMAT,
              new Key[] {gatewayKeys.getGatewayVideoFormat()[i]}, 30));
      // The keys are ordered video main, video redundancy, audio main, audio redundancy. The port,
      // IGMP and Ethernet cells use the same order.
      GatewayCell streamAddress = new GatewayCell(owner, CellType.STREAM_ADDRESS,
          new Key[] {gatewayKeys.getGatewayIpAddress()[i],
              gatewayKeys.getGatewayIpAddressRedundancy()[i],
              gatewayKeys.getGatewayAudioIpAddress()[i],
              gatewayKeys.getGatewayAudioIpAddressRedundancy()[i]},
          35);
      streamAddress.setActionListenerOnKeyEvents(applyListener);
      cells.put(CellType.STREAM_ADDRESS, streamAddress);
      GatewayCell streamPort = new GatewayCell(owner, CellType.STREAM_PORT,
          new Key[] {gatewayKeys.getGatewayIpPort()[i], gatewayKeys.getGatewayIpPortRedundancy()[i],
              gatewayKeys.getGatewayAudioIpPort()[i],
              gatewayKeys.getGatewayAudioIpPortRedundancy()[i]},
          20);
      streamPort.setActionListenerOnKeyEvents(applyListener);
      cells.put(CellType.STREAM_PORT, streamPort);
      GatewayCell igmpAddress = new GatewayCell(owner, CellType.IGMP_ADDRESS,
          new Key[] {gatewayKeys.getGatewayIgmpAddress()[i],
              gatewayKeys.getGatewayIgmpRedundancyAddress()[i],
              gatewayKeys.getGatewayAudioIgmpAddress()[i],
              gatewayKeys.getGatewayAudioIgmpRedundancyAddress()[i]},
          35);
      igmpAddress.setActionListenerOnKeyEvents(applyListener);
      cells.put(CellType.IGMP_ADDRESS, igmpAddress);
      GatewayCell format = new GatewayCell(owner, CellType.FORMAT, new Key[] {
          gatewayKeys.getGatewayVideoTransportMode()[i], gatewayKeys.getGatewayAudioProfile()[i]},
          35);
      format.setActionListenerOnKeyEvents(applyListener);
      cells.put(CellType.FORMAT, format);
      cells.put(CellType.ETH_PORT,
          new GatewayCell(owner, CellType.ETH_PORT,
              new Key[] {gatewayKeys.getGatewayEthInterface()[i],
                  gatewayKeys.getGatewayEthInterfaceRedundancy()[i],
                  gatewayKeys.getGatewayAudioEthInterface()[i],
                  gatewayKeys.getGatewayAudioEthInterfaceRedundancy()[i]},
              15));
      cells.put(CellType.ENABLE,
          new GatewayCell(owner, CellType.ENABLE,
              new Key[] {gatewayKeys.getGatewayEnable()[i], gatewayKeys.getGatewayAudioEnable()[i]},
              10));

      entries[i] = new GatewayEntry(owner, gatewayKeys.getNetworkOperationMode(),
          gatewayKeys.getGatewaySdiStatus()[i], gatewayKeys.getGatewayIpAddressStatus()[i],
          gatewayKeys.getGatewayIpRedundancyStatus()[i],
          gatewayKeys.getGatewayAudioEth1IpStatus()[i],
          gatewayKeys.getGatewayAudioEth2IpStatus()[i], cells);
      // Every entry is given index 1 of the network Ethernet-enabled keys.
      entries[i].setNetworkEth2EnabledKey(gatewayKeys.getNetworkEthEnabled()[1]);
      entries[i].setOperationModeRedundancyString(gatewayKeys.getOperationModeRedundancyString());
      entries[i]
          .setOperationModeAggregationString(gatewayKeys.getOperationModeAggregationString());
      // Each entry's property changes go to the listener that recomputes the Apply and Cancel
      // state.
      entries[i].addPropertyChangeListener(gatewayListener);
      // Headers are taken from the first row only and placed in grid row 2, above the entry panel
      // at row 4. LinkedHashMap keeps insertion order, so the headers run left to right from
      // columns 0, 50, 65, 95, 130 and onward.
      if (i == 0) {
        int colPos = 0;
        for (GatewayCell c : cells.values()) {
          add(c.getHeaderLabel(), new MTGridLayoutConstraint(2, colPos, 2, c.getCellWidth()));
          colPos += c.getCellWidth();
        }
      }
    }

  }

  /**
   * Only AES_67_STREAM_CONFIG has an effect; other parts are ignored. It disables the audio
   * streams of six cells in every row, leaving name, direction and video format untouched. The
   * loop stops after the first match.
   */
  public void setHiddenParts(Set<Hideable> hiddenPartNames) {
    for (Hideable partName : hiddenPartNames) {
      if (partName.equals(GatewayHiddenPartsEnum.AES_67_STREAM_CONFIG)) {
        for (int i = 0; i < IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS; i++) {
          entries[i].getCell(CellType.STREAM_ADDRESS).disableAudioStreams();
          entries[i].getCell(CellType.STREAM_PORT).disableAudioStreams();
          entries[i].getCell(CellType.IGMP_ADDRESS).disableAudioStreams();
          entries[i].getCell(CellType.FORMAT).disableAudioStreams();
          entries[i].getCell(CellType.ETH_PORT).disableAudioStreams();
          entries[i].getCell(CellType.ENABLE).disableAudioStreams();
        }
        break;
      }
    }
  }

  /**
   * Passes the flag only to the Ethernet port cell of each row.
   */
  public void setInitFinished(boolean b) {
    for (int i = 0; i < IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS; i++) {
      entries[i].getCell(CellType.ETH_PORT).setInitFinished(b);
    }
  }

  /** Save changes. Returns false when an entry could not be saved. */
  boolean save() {

    boolean saved = true;
    for (int i = 0; i < IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS; i++) {
      if (entries[i].isEdited()) {
        try {
          entries[i].save();
        } catch (RemoteException e1) {
          log.error(String.format("Error saving Gateway[%d] config", i), e1);
          saved = false;
        }
      }
    }
    return saved;
  }

  /** Discard changes. */
  void cancel() {
    for (int i = 0; i < IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS; ++i) {
      if (entries[i].isEdited()) {
        entries[i].restore();
      }
    }
  }

  /**
   * Reads the button rather than the entries, because gatewayListener keeps it enabled exactly
   * when at least one entry is edited.
   */
  boolean hasUnsavedChanges() {
    return applyButton.isEnabled();
  }

  private void initListeners() {

    applyListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        save();
      }
    };

    cancelListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        cancel();
      }
    };

    gatewayListener = new PropertyChangeListener() {

      @Override
      public void propertyChange(PropertyChangeEvent evt) {

        // Every row is scanned on each change, stopping at the first edited one. Both buttons are
        // disabled only when no row is edited.
        for (GatewayEntry entry : entries) {
          if (entry.isEdited()) {
            applyButton.setEnabled(true);
            cancelButton.setEnabled(true);
            return;
          }
        }
        applyButton.setEnabled(false);
        cancelButton.setEnabled(false);
      }
    };


  }

  @Override
  protected void registerInterests() {
    super.registerInterests();
    // In addition to the base class bindings, binds the last command status key by name to this
    // panel's ProxyValueHandler.
    owner.bindItem(new GenericProxyProcessor(LAST_COMMAND_STATUS.name(), this.new ProxyValueHandler()), LAST_COMMAND_STATUS.name(), null);
  }

  @Override
  protected void handleCardMessage(String key, Object value) {

    // Other keys are ignored here. A value equal to COMMAND_STATUS_OK sets the label text to null,
    // clearing it. Any other value is shown as-is in bold red.
    if (key.equals(LAST_COMMAND_STATUS.name())) {
      if (log.isInfoEnabled()) {
        log.info("Last command status: " + value.toString());
      }
      lastCommandStatusLabel.setText(IpGatewayConstants.COMMAND_STATUS_OK.equals(value.toString()) ? null : value.toString());
    }
  }


}
