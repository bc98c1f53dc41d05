/*
 * Drives the IP gateway's Swing controls over a simulated card and checks that they react to the
 * values the card sends. It covers the status overview and its I/O tabs, the per-gateway IO panel,
 * and the slate colour selector. Each test builds its UI on the event thread through CardFixture,
 * then changes keys with fixture.set, which also drains the event queue. Assertions run on
 * components found by type and by their position in the tree.
 */
package com.gv.card.service.densite.IPG3901.service;

import static com.gv.card.service.densite.IPG3901.service.CardFixture.button;
import static com.gv.card.service.densite.IPG3901.service.CardFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.densite.IPG3901.common.IPG3901Dictionary;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.GatewayConfigDialog;
import com.gv.card.service.features.ipgateway.ui.GatewayIOPanel;
import com.gv.card.service.features.ipgateway.ui.GatewayUI;
import com.gv.card.service.features.ipgateway.ui.internal.ColorSelector;
import com.gv.card.service.features.ipgateway.ui.internal.ColorUtil;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayState;
import com.miranda.icontrol.beans.HorizontalSlider;
import com.miranda.icontrol.beans.MTLabelStatus;

import java.awt.Color;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

public class GatewayControlsTest {

    private final CardFixture fixture = new CardFixture();
    private final IPG3901Dictionary keys = fixture.keys;

    @Test
    public void statusOverviewFollowsTheCardAndOpensTheTableForItsSlot() throws Exception {
        // Written directly rather than through set, because no UI exists yet to be notified;
        // without TICO the overview shows eleven status fields.
        fixture.card.putValue(keys.getCardOptionStatusTico().name(), "TICO not activated");
        JFrame frame = fixture.build(() -> IPG3901Example.show(fixture.card, keys, Set.of()));
        GatewayUI overview = find(frame, GatewayUI.class).get(0);
        assertEquals(11, statusFields(overview).size());

        fixture.set(keys.getGatewayStatus()[4], GatewayState.ERROR.getName());
        assertEquals(ColorUtil.ERROR, statusFields(overview).get(4).getBackground());
        fixture.set(keys.getGatewayStatus()[4], GatewayState.INACTIVE.getName());
        assertEquals(ColorUtil.INACTIVE, statusFields(overview).get(4).getBackground());
        // Activating TICO adds two status fields, for thirteen in all.
        fixture.set(keys.getCardOptionStatusTico(), IpGatewayConstants.CARD_OPTION_TICO_ACTIVATED);
        assertEquals(13, statusFields(overview).size());

        JTabbedPane ioTabs = find(overview, JTabbedPane.class).get(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ioTabs.getTabCount(); i++) {
            titles.add(ioTabs.getTitleAt(i));
        }
        assertEquals(List.of("I/O 1", "I/O 2", "I/O 3", "I/O 4", "I/O 5", "I/O 6", "I/O 7", "OUT 1", "OUT 2", "System"), titles);
        // The first I/O tab is disabled while its gateway runs SDI to IP and enabled again for IP
        // to SDI.
        fixture.set(keys.getGatewayDirection()[GatewayId.IN_OUT_1.getId()], DirectionWithIcon.SDI_TO_IP.getName());
        assertFalse(ioTabs.isEnabledAt(0));
        fixture.set(keys.getGatewayDirection()[GatewayId.IN_OUT_1.getId()], DirectionWithIcon.IP_TO_SDI.getName());
        assertTrue(ioTabs.isEnabledAt(0));

        // The click opens the gateway table as a visible GatewayConfigDialog, found among all
        // windows and cast to JFrame to read its title.
        fixture.edt(button(overview, "Gateway Table")::doClick);
        Window table = List.of(Window.getWindows()).stream().filter(w -> w instanceof GatewayConfigDialog && w.isVisible()).findFirst().get();
        assertEquals("Gateway - Config [ slot: " + IPG3901Example.SLOT + " ]", ((JFrame) table).getTitle());
        // Disposing the overview's frame must also dispose the table window.
        fixture.edt(frame::dispose);
        assertFalse("the table is shut with the panel", table.isDisplayable());
    }

    private static List<JTextField> statusFields(GatewayUI overview) {
        // Status fields are the text fields whose text is a gateway name from
        // GatewayId.getNames().
        return find(overview, JTextField.class).stream().filter(f -> GatewayId.getNames().contains(f.getText())).collect(Collectors.toList());
    }

    @Test
    public void ioPanelShowsTimingOffsetAndAlignmentAndKeepsHiddenParts() throws Exception {
        int io = GatewayId.IN_OUT_1.getId();
        GatewayIOPanel panel = fixture.build(() -> new GatewayIOPanel(fixture.card, keys, io));
        JTextField timing = find(panel, JTextField.class).stream().filter(f -> f.getText().contains("Lines")).findFirst().get();
        // Built from fillCard's 3 lines and 1500 ns; once the card marks the pair invalid, the
        // field shows N/A.
        assertEquals("3 Lines, 1.5 usec", timing.getText());
        fixture.set(keys.getGatewayOutputTimingLinesNanosecondsValid()[io], false);
        assertEquals("N/A", timing.getText());

        // The fifth MTLabelStatus holds the measured video link offset; the test relies on that
        // position in the panel's tree.
        JTextField offset = find(panel, MTLabelStatus.class).get(4).getTextComponent();
        fixture.set(keys.getGatewayVideoLinkOffsetMeasure()[io], 40);
        assertEquals("40", offset.getText());
        fixture.set(keys.getGatewayVideoLinkOffsetMeasureValid()[io], false);
        assertEquals("N/A", offset.getText());

        // The second HorizontalSlider is the audio link offset, and its inner JSlider carries the
        // enabled state.
        JSlider linkOffset = find(find(panel, HorizontalSlider.class).get(1), JSlider.class).get(0);
        // TR04 alignment disables the manual offset slider and enables the measured offset;
        // separate alignment does the opposite.
        fixture.set(keys.getGatewayAudioAlignmentMode()[io], IpGatewayConstants.ALIGNMENT_MODE_TR04);
        assertFalse(linkOffset.isEnabled());
        assertTrue(offset.isEnabled());
        fixture.set(keys.getGatewayAudioAlignmentMode()[io], IpGatewayConstants.ALIGNMENT_MODE_SEPARATE);
        assertTrue(linkOffset.isEnabled());
        assertFalse(offset.isEnabled());

        // Found by the text that fillCard's status 0 gives; for status 1 the same label shows Out
        // of Range on the error background.
        JLabel inRange = find(panel, JLabel.class).stream().filter(l -> "In Range".equals(l.getText())).findFirst().get();
        fixture.set(keys.getGatewayAudioLinkInRange()[io], IPG3901Dictionary.AUDIO_LINK_STATUSES[1].getStatusValue());
        assertEquals("Out of Range", inRange.getText());
        assertEquals(ColorUtil.ERROR, inRange.getBackground());
        // Once AES_67_LINK_LATENCY is hidden, the label shows NA even for an in-range status.
        fixture.edt(() -> panel.setHiddenParts(Set.of(GatewayHiddenPartsEnum.AES_67_LINK_LATENCY)));
        fixture.set(keys.getGatewayAudioLinkInRange()[io], IPG3901Dictionary.AUDIO_LINK_STATUSES[0].getStatusValue());
        assertEquals("NA", inRange.getText());
    }

    @Test
    public void slatePreviewShowsTheCardsColourOrInvalidRgb() throws Exception {
        ColorSelector selector = fixture.build(() -> new ColorSelector(fixture.card, keys.getSystemOutputErrorColorFill()));
        JLabel preview = find(selector, JLabel.class).get(0);
        // fillCard's colour produces no warning text in the preview.
        assertNull("the start's slate colour is a valid RGB", preview.getText());
        // Each triple is sent as the card's colour: the first two give white and black
        // backgrounds, and the third is rejected with Invalid RGB.
        fixture.set(keys.getSystemOutputErrorColorFill(), List.of(235, 128, 128));
        assertEquals(Color.WHITE, preview.getBackground());
        assertNull(preview.getText());
        fixture.set(keys.getSystemOutputErrorColorFill(), List.of(16, 128, 128));
        assertEquals(Color.BLACK, preview.getBackground());
        fixture.set(keys.getSystemOutputErrorColorFill(), List.of(235, 240, 240));
        assertEquals("Invalid RGB", preview.getText());
    }
}
