/*
 * Calls the gateway library's static helpers with fixed inputs and checks the results with JUnit 4
 * assertions. It covers the address and port formatters, the gateway id names and the streaming
 * state flag test. It also covers the text lookups of the state, audio profile and direction
 * enums, the filter and token names, and the round trip from a gateway state to its icon and back.
 * The tests share no state, so they can run in any order.
 */
package com.gv.card.service.features.ipgateway;

import static com.gv.card.service.features.ipgateway.util.StreamingStates.FORMAT_MISMATCH;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.INACTIVE;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.INPUT_ERRORS;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.INPUT_OK;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.NO_ROUTE_TO_HOST;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.SCAN_MISMATCH;
import static com.gv.card.service.features.ipgateway.util.StreamingStates.hasStates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.features.common.formatter.RegexFormatter;
import com.gv.card.service.features.common.utils.DirectionWithIcon;
import com.gv.card.service.features.ipgateway.common.GatewayId;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.common.IpGatewayFilters;
import com.gv.card.service.features.ipgateway.common.IpGatewayTokens;
import com.gv.card.service.features.ipgateway.ui.internal.StateIcons;
import com.gv.card.service.features.ipgateway.util.GatewayAudioProfile;
import com.gv.card.service.features.ipgateway.util.GatewayState;

import java.text.ParseException;

import javax.swing.ImageIcon;

import org.junit.Test;

public class IpGatewayLibraryTest {

    @Test
    public void formattersAcceptOnlyAddressesAndPortsInRange() throws ParseException {
        // An address comes back unchanged as text, with its leading zero kept. The rejected cases
        // show that each part must be at most 255, that there must be four parts, and that the
        // whole text must match, so a trailing space fails.
        assertEquals("255.249.199.010", IpGatewayConstants.IP_FORMAT.stringToValue("255.249.199.010"));
        assertRejected(IpGatewayConstants.IP_FORMAT, "256.0.0.1");
        assertRejected(IpGatewayConstants.IP_FORMAT, "10.0.0");
        assertRejected(IpGatewayConstants.IP_FORMAT, "10.0.0.1 ");
        // Ports from 0 to 65535 are accepted and come back as text, while 65536 and a minus sign
        // are refused.
        assertEquals("65535", IpGatewayConstants.PORT_FORMAT.stringToValue("65535"));
        assertEquals("0", IpGatewayConstants.PORT_FORMAT.stringToValue("0"));
        assertRejected(IpGatewayConstants.PORT_FORMAT, "65536");
        assertRejected(IpGatewayConstants.PORT_FORMAT, "-1");
    }

    /**
     * Passes only when stringToValue throws ParseException for the text; a returned value fails
     * the test.
     */
    private static void assertRejected(RegexFormatter format, String text) {
        assertThrows(ParseException.class, () -> format.stringToValue(text));
    }

    @Test
    public void gatewayIdsGiveOneNamePerIndex() {
        // There is one name per gateway index, so the list size equals MAX_NUMBER_OF_GATEWAYS. An
        // id with no name gives a message naming that id rather than null or an exception, and the
        // TICO ids include 11 and 14 but not 10.
        assertEquals(IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS, GatewayId.getNames().size());
        assertEquals("SDI I/O 2", GatewayId.getNames().get(3));
        assertEquals("TICO 2 - DEC", GatewayId.getNameForId(14));
        assertEquals("no gateway name associated to this id : 15", GatewayId.getNameForId(15));
        assertTrue(GatewayId.isTicoId(11) && GatewayId.isTicoId(14));
        assertFalse(GatewayId.isTicoId(10));
    }

    @Test
    public void streamingStatesMatchZeroOnlyOnZeroAndOtherFlagsOnAllTheirBits() {
        // INPUT_OK matches only a state of zero, so any set bit, here FORMAT_MISMATCH, makes it
        // fail.
        assertTrue(hasStates(0, INPUT_OK));
        assertFalse(hasStates(FORMAT_MISMATCH, INPUT_OK));
        // Any other flag matches when the state holds all of that flag's bits, so a combined state
        // matches either of its parts but not an unset flag. A call with no flags gives false.
        assertTrue(hasStates(FORMAT_MISMATCH | SCAN_MISMATCH, SCAN_MISMATCH));
        assertFalse(hasStates(FORMAT_MISMATCH | SCAN_MISMATCH, NO_ROUTE_TO_HOST));
        assertTrue(hasStates(INACTIVE | FORMAT_MISMATCH, INPUT_ERRORS));
        assertFalse(hasStates(FORMAT_MISMATCH | SCAN_MISMATCH));
    }

    @Test
    public void lookupsGoByTheShownTextAndNamesByTheirParts() {
        // Lookups go by the shown text with case counting, not by the constant name, and a null
        // text gives null instead of an exception.
        assertEquals(GatewayState.ERROR, GatewayState.toEnum("In Error"));
        assertNull(GatewayState.toEnum("ERROR"));
        assertNull(GatewayState.toEnum(null));
        assertEquals(GatewayAudioProfile.AUDIO_125_8_L24, GatewayAudioProfile.toEnum("125 usec, 8ch, L24"));
        assertNull(GatewayAudioProfile.toEnum("125 usec, 8ch, l24"));
        assertEquals(DirectionWithIcon.IP_TO_SDI, DirectionWithIcon.toEnum(DirectionWithIcon.IP_TO_SDI.getName()));
        assertNull(DirectionWithIcon.toEnum("IP_TO_SDI"));

        // The filter name and the token text are fixed strings, and equalsName compares them
        // case-sensitively.
        assertEquals("IpGatewayFeature-Alarm", IpGatewayFilters.ALARM.filterName());
        assertTrue(IpGatewayTokens.DASHBOARD.equalsName("Dashboard"));
        assertFalse(IpGatewayTokens.DASHBOARD.equalsName("dashboard"));
    }

    @Test
    public void stateIconsGiveBackTheirState() {
        // Every state must come back from its own icon. A null state gives no icon, and an icon
        // made elsewhere maps to no state.
        for (GatewayState state : GatewayState.values()) {
            assertEquals(state, StateIcons.getStateFromIcon(StateIcons.createGatewayStateIcon(state)));
        }
        assertNull(StateIcons.createGatewayStateIcon(null));
        assertNull(StateIcons.getStateFromIcon(new ImageIcon()));
    }
}
