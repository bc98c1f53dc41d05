/*
 * Checks the gateway table dialog against the simulated card. It covers row count and scrolling,
 * Apply and Cancel on edited rows, the command sent by the test-pattern table, and status
 * colouring. It also checks which cells show and are enabled for each operation mode, direction
 * and hidden part, and the rows' ids with and without TICO. Each test opens the table through
 * openTable, or the full frame through IPG3901Example.show, and keeps it in window so that close
 * disposes it afterwards; commands are compared as captured by fixture.sent.
 */
package com.gv.card.service.densite.IPG3901.service;

import static com.gv.card.service.densite.IPG3901.service.CardFixture.button;
import static com.gv.card.service.densite.IPG3901.service.CardFixture.field;
import static com.gv.card.service.densite.IPG3901.service.CardFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.commons.key.Key;
import com.gv.card.service.densite.IPG3901.common.IPG3901Dictionary;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.GatewayConfigDialog;
import com.gv.card.service.features.ipgateway.ui.GatewayTestUI;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayCell.CellType;
import com.gv.card.service.features.ipgateway.ui.internal.GatewayEntry;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.StreamingStates;

import java.awt.Window;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class GatewayTableTest {

    private final CardFixture fixture = new CardFixture();
    private final IPG3901Dictionary keys = fixture.keys;
    /**
     * Set by each test when it opens a window; close disposes it after the test.
     */
    private Window window;

    @After
    public void close() throws Exception {
        fixture.edt(() -> window.dispose());
    }

    private List<GatewayEntry> openTable() throws Exception {
        // Built on the event thread and then told all data has arrived, since the fixture has
        // already filled the card.
        GatewayConfigDialog dialog = fixture.build(() -> new GatewayConfigDialog(fixture.card, "Gateway - Config", keys));
        window = dialog;
        fixture.edt(() -> dialog.allDataArrived(true));
        return rows();
    }

    private List<GatewayEntry> rows() {
        // Searched again on each call: rows change with the card's values, as in the TICO test, so
        // a list taken earlier can be stale.
        return find(window, GatewayEntry.class);
    }

    @Test
    public void applySendsEachEditedRowAsOneSetAndCancelRestores() throws Exception {
        List<GatewayEntry> rows = openTable();
        assertEquals(IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS, rows.size());
        fixture.edt(window::pack);
        JScrollPane scroll = find(window, JScrollPane.class).get(0);
        assertTrue("the table scrolls vertically only", scroll.getVerticalScrollBar().isVisible() && !scroll.getHorizontalScrollBar().isVisible());
        JTextField address = field(rows.get(3), CellType.STREAM_ADDRESS, 0);
        assertEquals("239.1.3.1", address.getText());
        AbstractButton apply = button(window, "Apply");
        AbstractButton cancel = button(window, "Cancel");
        assertFalse(apply.isEnabled());

        fixture.edt(() -> address.setText("239.9.9.9"));
        assertTrue(apply.isEnabled() && cancel.isEnabled());
        // The edited row goes out as one SET of GATEWAY_DATA whose map holds only the changed key,
        // with the address as a list of four numbers.
        assertEquals("SET " + IpGatewayConstants.GATEWAY_DATA.name() + " = {" + keys.getGatewayIpAddress()[3].name() + "=[239, 9, 9, 9]}",
                fixture.sent(apply::doClick));
        assertFalse("the card's echo ends the edit", apply.isEnabled());

        fixture.edt(() -> address.setText("239.8.8.8"));
        fixture.edt(cancel::doClick);
        assertEquals("239.9.9.9", address.getText());
        assertFalse(apply.isEnabled());

        // A new last-command status from the card appears in exactly one label in the dialog.
        fixture.set(keys.getSystemLastCommandStatus(), "Address in use");
        assertEquals(1, find(window, JLabel.class).stream().filter(l -> "Address in use".equals(l.getText())).count());
    }

    @Test
    public void testPatternChoiceReachesTheCard() throws Exception {
        // Opens the whole frame; its test-pattern tab has eleven rows, and row 4's port, 10004
        // from fillCard, is read-only.
        window = fixture.build(() -> IPG3901Example.show(fixture.card, keys, Set.of()));
        List<GatewayEntry> rows = find(find(window, GatewayTestUI.class).get(0), GatewayEntry.class);
        assertEquals(11, rows.size());
        JTextField port = field(rows.get(4), CellType.STREAM_PORT, 0);
        assertEquals("10004", port.getText());
        assertFalse(port.isEditable());

        JComboBox<?> pattern = find(rows.get(4).getCell(CellType.TEST), JComboBox.class).get(0);
        // Choosing index 1 sends the index, so the command ends in "= 1", and the selection stays
        // after the send.
        assertEquals("SET " + keys.getTestPattern()[4].name() + " = 1", fixture.sent(() -> pattern.setSelectedIndex(1)));
        assertEquals(1, pattern.getSelectedIndex());
    }

    @Test
    public void streamAndSdiStatusesColourTheirCells() throws Exception {
        GatewayEntry row = openTable().get(0);
        JTextField address = field(row, CellType.STREAM_ADDRESS, 0);
        JTextField port = field(row, CellType.STREAM_PORT, 0);
        Key status = keys.getGatewayIpAddressStatus()[0];

        // Status values are bit flags combined with |. INACTIVE with FORMAT_MISMATCH leaves the
        // background unset, INPUT_OK paints address and port NORMAL, SCAN_MISMATCH with
        // NO_ROUTE_TO_HOST gives CRITICAL, and NO_ROUTE_TO_HOST alone gives MAJOR.
        fixture.set(status, StreamingStates.INACTIVE | StreamingStates.FORMAT_MISMATCH);
        assertFalse(address.isBackgroundSet());
        fixture.set(status, StreamingStates.INPUT_OK);
        assertEquals(ColorUtil.NORMAL, address.getBackground());
        assertEquals(ColorUtil.NORMAL, port.getBackground());
        fixture.set(status, StreamingStates.SCAN_MISMATCH | StreamingStates.NO_ROUTE_TO_HOST);
        assertEquals(ColorUtil.CRITICAL, address.getBackground());
        fixture.set(status, StreamingStates.NO_ROUTE_TO_HOST);
        assertEquals(ColorUtil.MAJOR, address.getBackground());

        // The SDI status colours the video format cell rather than the address cells.
        fixture.set(keys.getGatewaySdiStatus()[0], StreamingStates.PTP_NOT_LOCKED);
        assertEquals(ColorUtil.CRITICAL, row.getCell(CellType.VIDEO_FORMAT).getBackground());
    }

    @Test
    public void operationModeAndHiddenPartsDecideWhatShowsAndIsEnabled() throws Exception {
        GatewayEntry row = openTable().get(2);
        GatewayCell address = row.getCell(CellType.STREAM_ADDRESS);
        JComponent eth = row.getCell(CellType.ETH_PORT).getCellComponent(0);
        JComponent audioEth = row.getCell(CellType.ETH_PORT).getCellComponent(2);
        // fillCard starts in redundancy mode, where the address cell holds the second path's
        // component and the ETH port choice is disabled.
        assertSame("redundancy shows the second path", address, address.getCellComponent(1).getParent());
        assertFalse(eth.isEnabled());

        // Aggregation removes the second path from the cell and enables both ETH port choices.
        fixture.set(keys.getNetworkOperationMode(), IPG3901Dictionary.OPERATION_MODE_AGGREGATION);
        assertNull(address.getCellComponent(1).getParent());
        assertTrue(eth.isEnabled() && audioEth.isEnabled());

        // After AES67 stream config is hidden, the same mode is sent again before checking. The
        // audio ETH port and the third address component are then disabled, while the video ETH
        // port stays enabled.
        fixture.edt(() -> ((GatewayConfigDialog) window).setHiddenParts(Set.of(GatewayHiddenPartsEnum.AES_67_STREAM_CONFIG)));
        fixture.set(keys.getNetworkOperationMode(), IPG3901Dictionary.OPERATION_MODE_AGGREGATION);
        assertTrue(eth.isEnabled());
        assertFalse(audioEth.isEnabled());
        assertFalse(address.getCellComponent(2).isEnabled());

        // Disabling the second Ethernet interface disables the ETH port choice again.
        fixture.set(keys.getNetworkEthEnabled()[1], false);
        assertFalse(eth.isEnabled());
    }

    @Test
    public void directionDecidesTheIgmpAddress() throws Exception {
        // Gateway 3 runs IP to SDI in fillCard, so its IGMP address is set and the field is
        // enabled.
        GatewayEntry row = openTable().get(3);
        JTextField igmp = field(row, CellType.IGMP_ADDRESS, 0);
        assertTrue(igmp.isEnabled());
        assertEquals("10.0.1.3", igmp.getText());

        // When the card switches the gateway to SDI to IP, the field is disabled and shows "-".
        // Apply stays off because the change came from the card.
        fixture.set(keys.getGatewayDirection()[3], DirectionWithIcon.SDI_TO_IP.getName());
        assertFalse(igmp.isEnabled());
        assertEquals("-", igmp.getText());
        assertFalse(button(window, "Apply").isEnabled());

        JComboBox<?> direction = (JComboBox<?>) row.getCell(CellType.DIRECTION).getCellComponent(0);
        fixture.edt(() -> direction.setSelectedItem(DirectionWithIcon.IP_TO_SDI));
        assertTrue(igmp.isEnabled());
        assertEquals("10.0.1.3", igmp.getText());
        assertTrue(button(window, "Apply").isEnabled());
    }

    @Test
    public void rowIdsAndTicoRowsFollowTheCard() throws Exception {
        // Set before the table exists; this rear type without TICO gives eleven rows, from MV OUT
        // 1 to SDI OUT 2.
        fixture.card.putValue(keys.getRearType().name(), "KMX-3901-IN-IP-D-3PRP");
        fixture.card.putValue(keys.getCardOptionStatusTico().name(), "TICO not activated");
        List<GatewayEntry> rows = openTable();
        assertEquals(11, rows.size());
        assertEquals("MV OUT 1", id(rows.get(0)));
        assertEquals("SDI OUT 2", id(rows.get(10)));

        // TICO in monitoring mode with the second decoder disabled grows the table to fifteen
        // rows, with TICO rows from index 11. The last row shows only a Disabled label and no
        // cells.
        fixture.set(keys.getCardOptionStatusTico(), IpGatewayConstants.CARD_OPTION_TICO_ACTIVATED);
        fixture.set(keys.getTicoMode(), "Monitoring");
        fixture.set(keys.getTicoDecoderEnable()[1], false);
        rows = rows();
        assertEquals(15, rows.size());
        assertEquals("TICO 1", id(rows.get(11)));
        assertEquals(IpGatewayConstants.TICO1_MON, id(rows.get(13)));
        assertTrue("a disabled decoder shows only its message", find(rows.get(14), GatewayCell.class).isEmpty());
        assertEquals("Disabled", find(rows.get(14), JLabel.class).get(0).getText());
    }

    private static String id(GatewayEntry row) {
        // A row's id is the text of the label in its NAME cell.
        return ((JLabel) row.getCell(CellType.NAME).getCellComponent(0)).getText();
    }
}
