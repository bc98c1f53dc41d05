/*
 * Runs a simulated IPG3901 card from start to finish. The factory is checked against a fixed dev
 * id and against the firmware given on the command line. Its service behaviour is then created
 * with handlers that only print what registers with them, and its dictionary supplies the keys.
 * fillCard writes a value for each key into an MTGenericPanel, and show builds the gateway
 * overview and test-pattern tabs over that panel on the event thread. The main thread then goes on
 * to feed standard input to the panel, and the tests reuse fillCard and show, so the values set
 * here are what they assert against.
 */
package com.gv.card.service.densite.IPG3901.service;

import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IPG3901.common.IPG3901Dictionary;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.common.utils.Hideable;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.ui.GatewayTestUI;
import com.gv.card.service.features.ipgateway.ui.GatewayUI;
import com.gv.card.service.features.ipgateway.util.GatewayAudioProfile;
import com.gv.card.service.features.ipgateway.util.GatewayHiddenPartsEnum;
import com.gv.card.service.features.ipgateway.util.GatewayIOTabsInfo;
import com.gv.card.service.features.ipgateway.util.GatewayState;
import com.gv.card.service.features.ipgateway.util.StreamingStates;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.miranda.icontrol.panel.MTGenericPanel;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.osgi.framework.Version;

/**
 * Does the hosts' part: matches a simulated IPG3901 card with the factory and shows the card's IP
 * gateway controls on the simulated card. Arguments: the card's firmware version, then the names
 * of the parts to hide. Lines "key=value" on standard input change the card's values.
 */
public class IPG3901Example {

    /**
     * Dev id the simulated card reports; main exits with status 1 when the factory's dev id
     * differs from it.
     */
    static final int CARD_DEV_ID = 0xa8;
    /**
     * Slot number shown in the frame title and handed to GatewayUI; the tests also expect it in
     * the gateway table's title.
     */
    static final int SLOT = 3;

    public static void main(String[] args) {
        // Exit status 2 marks a usage error, kept apart from status 1, which means the factory
        // does not serve the card.
        if (args.length == 0) {
            System.err.println("Usage: IPG3901Example <firmware version> [hidden part...]");
            System.exit(2);
        }
        IPG3901ServiceBehaviourFactory factory = new IPG3901ServiceBehaviourFactory();
        System.out.println("Factory " + factory.getName());
        // Version.parseVersion throws IllegalArgumentException on malformed text, so a bad first
        // argument stops main before anything is created.
        Version firmware = Version.parseVersion(args[0]);
        // Both checks must pass; for example, a firmware outside getFirmwareRange() exits with
        // status 1 even when the dev id is 0xa8.
        if (factory.getDevId() != CARD_DEV_ID || !factory.getFirmwareRange().includes(firmware)) {
            System.out.printf("The card (dev id 0x%x, firmware %s) is not served: the factory serves dev id 0x%x, firmware %s%n",
                    CARD_DEV_ID, firmware, factory.getDevId(), factory.getFirmwareRange());
            System.exit(1);
        }
        // Each lambda prints the observer it is handed and returns an empty anonymous handler, so
        // registrations show up on standard output and nothing else happens.
        factory.createServiceBehaviourInstance(new DeviceInformationContainer(),
                observer -> {
                    System.out.println("State observer registered: " + observer);
                    return new StateHandler() { };
                },
                observer -> {
                    System.out.println("Event observer registered: " + observer);
                    return new StatelessEventRegistrationHandler() { };
                });
        // The cast throws ClassCastException if the factory returns another provider type;
        // fillCard and show need the IPG3901 getters.
        IPG3901Dictionary dictionary = (IPG3901Dictionary) factory.createUiMetadataProviderInstance();

        Set<Hideable> hiddenParts = new HashSet<>();
        // Arguments after the firmware are GatewayHiddenPartsEnum constant names; an unknown name
        // throws IllegalArgumentException from valueOf, and repeated names collapse in the set.
        for (int i = 1; i < args.length; i++) {
            hiddenParts.add(GatewayHiddenPartsEnum.valueOf(args[i]));
        }
        MTGenericPanel card = new MTGenericPanel();
        // The panel is filled before the UI is scheduled, which is why show can mark all data as
        // arrived straight away.
        fillCard(card, dictionary);
        // Swing components are built on the event thread; EXIT_ON_CLOSE is set on the frame show
        // returns, so closing the window ends the program even while main is still reading input.
        SwingUtilities.invokeLater(() -> show(card, dictionary, hiddenParts).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE));
        // Runs on the main thread after the UI has been queued, so input lines update the panel
        // while the frame is showing.
        card.readValues(System.in);
    }

    /**
     * Gives the simulated card a value for each of the dictionary's keys.
     */
    static void fillCard(MTGenericPanel card, IPG3901Dictionary keys) {
        card.putValue(keys.getRearType().name(), "IPG-3901-3+TRP");
        card.putValue(keys.getCardOptionStatusTico().name(), IpGatewayConstants.CARD_OPTION_TICO_ACTIVATED);
        card.putValue(keys.getTicoMode().name(), "Decoding");
        card.putValue(keys.getNetworkOperationMode().name(), IPG3901Dictionary.OPERATION_MODE_REDUNDANCY);
        card.putValue(keys.getSystemLastCommandStatus().name(), IpGatewayConstants.COMMAND_STATUS_OK);
        // a dark red slate
        card.putValue(keys.getSystemOutputErrorColorFill().name(), List.of(55, 116, 181));
        // Only indexes 0 and 1 of the TICO encoder, decoder and Ethernet enable arrays are set.
        for (int i = 0; i < 2; i++) {
            card.putValue(keys.getTicoEncoderEnable()[i].name(), true);
            card.putValue(keys.getTicoDecoderEnable()[i].name(), true);
            card.putValue(keys.getNetworkEthEnabled()[i].name(), true);
        }
        for (int i = 0; i < IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS; i++) {
            boolean toIp = i < 2 || (i < 9 && i % 2 == 0) || i == GatewayId.TICO1_ENC.getId() || i == GatewayId.TICO2_ENC.getId();
            // Only the gateway with IN_OUT_4's id gets the error states below, which gives the
            // tests one faulty row.
            boolean inError = i == GatewayId.IN_OUT_4.getId();
            card.putValue(keys.getGatewayName()[i].name(), (toIp ? "Camera " : "Monitor ") + (i + 1));
            card.putValue(keys.getGatewayDirection()[i].name(), (toIp ? DirectionWithIcon.SDI_TO_IP : DirectionWithIcon.IP_TO_SDI).getName());
            card.putValue(keys.getGatewayVideoFormat()[i].name(), "1080i59.94");
            card.putValue(keys.getGatewayIpAddress()[i].name(), List.of(239, 1, i, 1));
            card.putValue(keys.getGatewayIpAddressRedundancy()[i].name(), List.of(239, 2, i, 1));
            card.putValue(keys.getGatewayAudioIpAddress()[i].name(), List.of(239, 3, i, 1));
            card.putValue(keys.getGatewayAudioIpAddressRedundancy()[i].name(), List.of(239, 4, i, 1));
            // Ports add the index to a fixed base, so gateway 4's video port is 10004, as the
            // test-pattern test expects.
            card.putValue(keys.getGatewayIpPort()[i].name(), 10000 + i);
            card.putValue(keys.getGatewayIpPortRedundancy()[i].name(), 10100 + i);
            card.putValue(keys.getGatewayAudioIpPort()[i].name(), 20000 + i);
            card.putValue(keys.getGatewayAudioIpPortRedundancy()[i].name(), 20100 + i);
            // IGMP addresses are written only for IP-to-SDI gateways; SDI-to-IP gateways get no
            // value for those keys.
            if (!toIp) {
                card.putValue(keys.getGatewayIgmpAddress()[i].name(), List.of(10, 0, 1, i));
                card.putValue(keys.getGatewayIgmpRedundancyAddress()[i].name(), List.of(10, 0, 2, i));
                card.putValue(keys.getGatewayAudioIgmpAddress()[i].name(), List.of(10, 0, 3, i));
                card.putValue(keys.getGatewayAudioIgmpRedundancyAddress()[i].name(), List.of(10, 0, 4, i));
            }
            // Each choice call writes a key's list of choices and its current value; here every
            // gateway starts on SMPTE 2110.
            choice(card, keys.getGatewayVideoTransportMode()[i].name(), "SMPTE 2110", "SMPTE 2022-6", "SMPTE 2110");
            card.putValue(keys.getGatewayAudioProfile()[i].name(), GatewayAudioProfile.AUDIO_1_2_L24.getName());
            choice(card, keys.getGatewayEthInterface()[i].name(), "ETH1", "ETH1", "ETH2");
            choice(card, keys.getGatewayEthInterfaceRedundancy()[i].name(), "ETH2", "ETH1", "ETH2");
            choice(card, keys.getGatewayAudioEthInterface()[i].name(), "ETH1", "ETH1", "ETH2");
            choice(card, keys.getGatewayAudioEthInterfaceRedundancy()[i].name(), "ETH2", "ETH1", "ETH2");
            card.putValue(keys.getGatewayEnable()[i].name(), true);
            card.putValue(keys.getGatewayAudioEnable()[i].name(), true);

            card.putValue(keys.getGatewayStatus()[i].name(), (inError ? GatewayState.ERROR : GatewayState.OK).getName());
            card.putValue(keys.getGatewaySdiStatus()[i].name(), inError ? StreamingStates.FORMAT_MISMATCH : StreamingStates.INPUT_OK);
            card.putValue(keys.getGatewayIpAddressStatus()[i].name(), StreamingStates.INPUT_OK);
            card.putValue(keys.getGatewayIpRedundancyStatus()[i].name(), StreamingStates.INPUT_OK);
            card.putValue(keys.getGatewayAudioEth1IpStatus()[i].name(), StreamingStates.INPUT_OK);
            card.putValue(keys.getGatewayAudioEth2IpStatus()[i].name(), inError ? StreamingStates.NO_ROUTE_TO_HOST : StreamingStates.INPUT_OK);

            // Audio alignment starts as separate, which the IO panel test relies on when it
            // switches to TR04 and back.
            choice(card, keys.getGatewayAudioAlignmentMode()[i].name(), IpGatewayConstants.ALIGNMENT_MODE_SEPARATE,
                    IpGatewayConstants.ALIGNMENT_MODE_SEPARATE, IpGatewayConstants.ALIGNMENT_MODE_TR04);
            card.putValue(keys.getGatewayOutputExtraFrames()[i].name(), false);
            card.putValue(keys.getGatewayOutputTiming()[i].name(), IpGatewayConstants.GATEWAY_OUTPUT_TIMING_NOMINAL_VALUE);
            card.putInfo(keys.getGatewayOutputTiming()[i].name(), new int[] {-1124, 1124});
            card.putValue(keys.getGatewayOutputTimingLines()[i].name(), 3);
            card.putValue(keys.getGatewayOutputTimingNanoseconds()[i].name(), 1500);
            card.putValue(keys.getGatewayOutputTimingLinesNanosecondsValid()[i].name(), true);
            card.putValue(keys.getGatewayAudioSyntonize()[i].name(), false);
            card.putValue(keys.getGatewayAudioLinkOffset()[i].name(), IpGatewayConstants.AUDIO_LINK_NOMINAL_VALUE);
            card.putInfo(keys.getGatewayAudioLinkOffset()[i].name(), new int[] {-5000, 5000});
            // AUDIO_LINK_STATUSES is indexed 1 for the faulty gateway and 0 for the rest; the IO
            // panel test finds its label by the text status 0 shows.
            card.putValue(keys.getGatewayAudioLinkInRange()[i].name(), IPG3901Dictionary.AUDIO_LINK_STATUSES[inError ? 1 : 0].getStatusValue());
            card.putValue(keys.getGatewayAudioRedundancyStatus()[i].name(), inError ? IPG3901Dictionary.ERROR_STATUS : IPG3901Dictionary.OK_STATUS);
            card.putValue(keys.getGatewayVideoRedundancyStatus()[i].name(), IPG3901Dictionary.OK_STATUS);
            card.putValue(keys.getGatewayVideoLinkOffsetMeasure()[i].name(), 12);
            card.putValue(keys.getGatewayVideoLinkOffsetMeasureValid()[i].name(), true);
            // These four keys come from IpGatewayConstants rather than from the dictionary, and
            // their values are strings.
            card.putValue(IpGatewayConstants.UI_AUDIO_ETH1_LATENCY[i].name(), "850");
            card.putValue(IpGatewayConstants.UI_AUDIO_ETH2_LATENCY[i].name(), "870");
            card.putValue(IpGatewayConstants.UI_VIDEO_ETH1_INPUT_TIMING[i].name(), "125");
            card.putValue(IpGatewayConstants.UI_VIDEO_ETH2_INPUT_TIMING[i].name(), "127");
            // The test pattern starts on Off; the table test selects index 1 and expects the
            // index, not the text, to be sent.
            choice(card, keys.getTestPattern()[i].name(), "Off", "Off", "Color Bars", "Black");
        }
    }

    /**
     * Writes the choices as the key's info before the value; the value is not checked against the
     * choices, so callers pass one of them.
     */
    private static void choice(MTGenericPanel card, String keyName, String value, String... choices) {
        card.putInfo(keyName, choices);
        card.putValue(keyName, value);
    }

    /**
     * Shows the card's gateway controls and its test-pattern table in one frame. Call it on the
     * event thread.
     */
    static JFrame show(MTGenericPanel card, IPG3901Dictionary keys, Set<Hideable> hiddenParts) {
        // The IO tabs run from IN_OUT_1's id to OUT_2's id; the tests expect the tabs I/O 1 to I/O
        // 7, OUT 1, OUT 2 and System.
        GatewayIOTabsInfo ioTabs = new GatewayIOTabsInfo("1080i", 1124, 562, GatewayId.IN_OUT_1.getId(), GatewayId.OUT_2.getId());
        // Counts the I/O gateways inclusively: with consecutive ids from IN_OUT_1 to IN_OUT_7,
        // this gives seven.
        ioTabs.setNumberOfIO(GatewayId.IN_OUT_7.getId() - GatewayId.IN_OUT_1.getId() + 1);
        GatewayUI gatewayUI = new GatewayUI(card, keys, ioTabs, DirectionWithIcon.SDI_TO_IP.getName());
        gatewayUI.setSlotNumber(SLOT);
        gatewayUI.setHiddenParts(hiddenParts);
        // fillCard has already filled the panel before show runs, so the overview is told all data
        // has arrived rather than waiting for it.
        gatewayUI.setAllDataArrived(true);

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("IP Gateway", gatewayUI);
        // GatewayTestUI gets only the keys it reads; the table test finds eleven rows in it.
        tabs.addTab("Test Patterns", new GatewayTestUI(card, keys.getRearType(), keys.getCardOptionStatusTico(),
                keys.getTicoMode(), keys.getTicoEncoderEnable(), keys.getTicoDecoderEnable(), keys.getNetworkOperationMode(),
                keys.getGatewayName(), keys.getGatewayDirection(), keys.getGatewayIpAddress(), keys.getGatewayIpPort(),
                keys.getGatewayIpAddressRedundancy(), keys.getGatewayIpPortRedundancy(), keys.getTestPattern()));
        // The tabs fill the card panel and the card panel fills the frame, so pack sizes the frame
        // from the tabs' preferred size.
        card.setLayout(new BorderLayout());
        card.add(tabs, BorderLayout.CENTER);

        JFrame frame = new JFrame(IPG3901ServiceBehaviourFactory.COMPONENT_NAME + " [ slot: " + SLOT + " ]");
        frame.add(card);
        frame.pack();
        frame.setVisible(true);
        return frame;
    }
}
