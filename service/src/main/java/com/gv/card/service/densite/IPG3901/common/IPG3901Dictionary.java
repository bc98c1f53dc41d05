/*
 * Builds the IPG3901 card's keys once, as each object is made, and hands them out with a few fixed
 * strings through the GatewayKeys getters. Each key comes from KeyWorker.filter(filter,
 * instance).token(token). Card-wide keys take a null instance, while keys() makes arrays whose key
 * at index i has i as its instance text. Filters come from the feature's IpGatewayFilters or the
 * card's CardFilters, and tokens come from IpGatewayTokens or CardTokens. Each getter returns a
 * stored field or constant, so repeated calls give the same array, and a change a caller makes to
 * it is seen by all later callers.
 */
package com.gv.card.service.densite.IPG3901.common;

import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.key.Filter;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.commons.key.KeyWorker;
import com.gv.card.service.commons.key.Token;
import com.gv.card.service.features.ipgateway.common.IpGatewayConstants;
import com.gv.card.service.features.ipgateway.common.IpGatewayFilters;
import com.gv.card.service.features.ipgateway.common.IpGatewayTokens;
import com.gv.card.service.features.ipgateway.util.AudioLinkStatus;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;

/**
 * The IPG3901 card's keys and strings: its UI metadata, shared by every behaviour. Per-gateway
 * keys have the gateway index as their instance.
 */
public class IPG3901Dictionary implements UiMetadataProvider, GatewayKeys {

    /**
     * Public and static, so they can be read without an instance; getOkStatus and getErrorStatus
     * return these same strings.
     */
    public static final String OK_STATUS = "OK";
    public static final String ERROR_STATUS = "Error";
    /**
     * Returned as they are by the two operation-mode getters. The operation-mode key itself is
     * built below from NETWORK_CONFIGURATION and OPERATION_MODE.
     */
    public static final String OPERATION_MODE_REDUNDANCY = "Redundancy";
    public static final String OPERATION_MODE_AGGREGATION = "Aggregation";
    /**
     * Not null, so although the interface allows none, this card always has a skew warning to
     * show.
     */
    public static final String SKEW_WARNING_MESSAGE = "With syntonize on, the ETH1 and ETH2 audio streams may be skewed";
    /**
     * Three entries, one each for the OK, ERROR and NA kinds. getAudioLinkStatuses returns this
     * very array.
     */
    public static final AudioLinkStatus[] AUDIO_LINK_STATUSES = {
        new AudioLinkStatus("InRange", "In Range", AudioLinkStatus.STATUS.OK),
        new AudioLinkStatus("OutOfRange", "Out of Range", AudioLinkStatus.STATUS.ERROR),
        new AudioLinkStatus("NotApplicable", "N/A", AudioLinkStatus.STATUS.NA)
    };

    /**
     * The card's own parameters, beside those of the IP gateway feature.
     */
    private enum CardFilters implements Filter {
        /**
         * Each card-wide system key is built with this filter and a null instance. The two TICO
         * enable arrays use it with instances 0 and 1.
         */
        SYSTEM("IPG3901-System");

        private final String filter;

        CardFilters(String filter) {
            this.filter = filter;
        }

        @Override
        public String filterName() {
            // Returns the text the constant was built with.
            return filter;
        }
    }

    /**
     * The tokens of the card's parameters that IpGatewayTokens does not hold.
     */
    private enum CardTokens implements Token {
        /**
         * STATUS is used under two filters: STATUS_GATEWAY for the gateway status and STATUS_SDI
         * for the SDI status, so the filter alone tells those keys apart.
         */
        STATUS("Status"),
        NAME("Name"),
        DIRECTION("Direction"),
        VIDEO_FORMAT("VideoFormat"),
        IP_ADDRESS("IpAddress"),
        IP_ADDRESS_REDUNDANCY("IpAddressRedundancy"),
        AUDIO_IP_ADDRESS("AudioIpAddress"),
        AUDIO_IP_ADDRESS_REDUNDANCY("AudioIpAddressRedundancy"),
        IP_PORT("IpPort"),
        IP_PORT_REDUNDANCY("IpPortRedundancy"),
        AUDIO_IP_PORT("AudioIpPort"),
        AUDIO_IP_PORT_REDUNDANCY("AudioIpPortRedundancy"),
        IGMP_ADDRESS("IgmpAddress"),
        IGMP_REDUNDANCY_ADDRESS("IgmpRedundancyAddress"),
        AUDIO_IGMP_ADDRESS("AudioIgmpAddress"),
        AUDIO_IGMP_REDUNDANCY_ADDRESS("AudioIgmpRedundancyAddress"),
        VIDEO_TRANSPORT_MODE("VideoTransportMode"),
        AUDIO_PROFILE("AudioProfile"),
        ETH_INTERFACE("EthInterface"),
        ETH_INTERFACE_REDUNDANCY("EthInterfaceRedundancy"),
        AUDIO_ETH_INTERFACE("AudioEthInterface"),
        AUDIO_ETH_INTERFACE_REDUNDANCY("AudioEthInterfaceRedundancy"),
        ENABLE("Enable"),
        AUDIO_ENABLE("AudioEnable"),
        /**
         * Paired with STATUS_GATEWAY for the audio ETH1 and ETH2 stream keys, while the video
         * primary and secondary stream keys take their tokens from IpGatewayTokens.
         */
        AUDIO_ETH1_STREAM("AudioEth1Stream"),
        AUDIO_ETH2_STREAM("AudioEth2Stream"),
        AUDIO_ALIGNMENT_MODE("AudioAlignmentMode"),
        OUTPUT_EXTRA_FRAMES("OutputExtraFrames"),
        /**
         * OutputTiming is used under GATEWAY_DATA, but the lines, nanoseconds and valid tokens are
         * used only under STATUS_GATEWAY.
         */
        OUTPUT_TIMING("OutputTiming"),
        OUTPUT_TIMING_LINES("OutputTimingLines"),
        OUTPUT_TIMING_NANOSECONDS("OutputTimingNanoseconds"),
        OUTPUT_TIMING_VALID("OutputTimingValid"),
        AUDIO_SYNTONIZE("AudioSyntonize"),
        AUDIO_LINK_OFFSET("AudioLinkOffset"),
        AUDIO_LINK_IN_RANGE("AudioLinkInRange"),
        AUDIO_REDUNDANCY_STATUS("AudioRedundancyStatus"),
        VIDEO_REDUNDANCY_STATUS("VideoRedundancyStatus"),
        VIDEO_LINK_OFFSET_MEASURE("VideoLinkOffsetMeasure"),
        VIDEO_LINK_OFFSET_MEASURE_VALID("VideoLinkOffsetMeasureValid"),
        /**
         * REAR_TYPE through OUTPUT_ERROR_COLOR_FILL make single keys under SYSTEM, and the TICO
         * enable tokens make two-key arrays under SYSTEM. ETH_ENABLED goes under the feature's
         * NETWORK_CONFIGURATION filter, and TEST_PATTERN under STATUS_TEST.
         */
        REAR_TYPE("RearType"),
        TICO_OPTION("TicoOption"),
        TICO_MODE("TicoMode"),
        LAST_COMMAND_STATUS("LastCommandStatus"),
        OUTPUT_ERROR_COLOR_FILL("OutputErrorColorFill"),
        TICO_ENCODER_ENABLE("TicoEncoderEnable"),
        TICO_DECODER_ENABLE("TicoDecoderEnable"),
        ETH_ENABLED("EthEnabled"),
        TEST_PATTERN("TestPattern");

        private final String token;

        CardTokens(String token) {
            this.token = token;
        }

        @Override
        public String tokenName() {
            return token;
        }

        @Override
        public boolean equalsName(String name) {
            // An exact, case-sensitive match against the token text.
            return token.equals(name);
        }
    }

    /**
     * A null instance gives one key for the whole card rather than one per gateway.
     */
    private final Key rearType = KeyWorker.filter(CardFilters.SYSTEM, null).token(CardTokens.REAR_TYPE);
    private final Key cardOptionStatusTico = KeyWorker.filter(CardFilters.SYSTEM, null).token(CardTokens.TICO_OPTION);
    private final Key ticoMode = KeyWorker.filter(CardFilters.SYSTEM, null).token(CardTokens.TICO_MODE);
    /**
     * The only single key built from a feature filter and a feature token.
     */
    private final Key networkOperationMode = KeyWorker.filter(IpGatewayFilters.NETWORK_CONFIGURATION, null).token(IpGatewayTokens.OPERATION_MODE);
    private final Key systemLastCommandStatus = KeyWorker.filter(CardFilters.SYSTEM, null).token(CardTokens.LAST_COMMAND_STATUS);
    private final Key systemOutputErrorColorFill = KeyWorker.filter(CardFilters.SYSTEM, null).token(CardTokens.OUTPUT_ERROR_COLOR_FILL);

    /**
     * Instances 0 and 1. GatewayBaseUI maps encoder instance i to the entry TICO1_ENC + i, and
     * decoder instance i to TICO1_DEC + i.
     */
    private final Key[] ticoEncoderEnable = keys(CardFilters.SYSTEM, CardTokens.TICO_ENCODER_ENABLE, 2);
    private final Key[] ticoDecoderEnable = keys(CardFilters.SYSTEM, CardTokens.TICO_DECODER_ENABLE, 2);
    /**
     * Built under the feature's NETWORK_CONFIGURATION filter with the card's own ETH_ENABLED
     * token.
     */
    private final Key[] networkEthEnabled = keys(IpGatewayFilters.NETWORK_CONFIGURATION, CardTokens.ETH_ENABLED, 2);

    /**
     * Each per-gateway array holds MAX_NUMBER_OF_GATEWAYS keys, so index i is gateway i with
     * instance "i". For example, gatewayName[3] has filter GATEWAY_DATA, instance "3" and token
     * Name.
     */
    private final Key[] gatewayStatus = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.STATUS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayName = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.NAME, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayDirection = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.DIRECTION, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    /**
     * The video format is built under STATUS_GATEWAY, not under GATEWAY_DATA like the name and
     * direction.
     */
    private final Key[] gatewayVideoFormat = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.VIDEO_FORMAT, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    /**
     * The address, port, IGMP and ETH interface settings each come in four arrays: video and
     * audio, each with a plain key and a redundancy key.
     */
    private final Key[] gatewayIpAddress = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.IP_ADDRESS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayIpAddressRedundancy = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.IP_ADDRESS_REDUNDANCY, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioIpAddress = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_IP_ADDRESS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioIpAddressRedundancy = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_IP_ADDRESS_REDUNDANCY, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayIpPort = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.IP_PORT, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayIpPortRedundancy = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.IP_PORT_REDUNDANCY, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioIpPort = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_IP_PORT, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioIpPortRedundancy = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_IP_PORT_REDUNDANCY, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayIgmpAddress = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.IGMP_ADDRESS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayIgmpRedundancyAddress = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.IGMP_REDUNDANCY_ADDRESS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioIgmpAddress = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_IGMP_ADDRESS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioIgmpRedundancyAddress = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_IGMP_REDUNDANCY_ADDRESS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayVideoTransportMode = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.VIDEO_TRANSPORT_MODE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioProfile = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_PROFILE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayEthInterface = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.ETH_INTERFACE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayEthInterfaceRedundancy = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.ETH_INTERFACE_REDUNDANCY, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioEthInterface = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_ETH_INTERFACE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioEthInterfaceRedundancy = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_ETH_INTERFACE_REDUNDANCY, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayEnable = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.ENABLE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioEnable = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_ENABLE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    /**
     * Uses the same STATUS token as gatewayStatus, and only the STATUS_SDI filter makes it a
     * different key.
     */
    private final Key[] gatewaySdiStatus = keys(IpGatewayFilters.STATUS_SDI, CardTokens.STATUS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    /**
     * The video stream statuses reuse the feature's PRIMARY_STREAM and SECONDARY_STREAM tokens.
     */
    private final Key[] gatewayIpAddressStatus = keys(IpGatewayFilters.STATUS_GATEWAY, IpGatewayTokens.PRIMARY_STREAM, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayIpRedundancyStatus = keys(IpGatewayFilters.STATUS_GATEWAY, IpGatewayTokens.SECONDARY_STREAM, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioEth1IpStatus = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.AUDIO_ETH1_STREAM, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioEth2IpStatus = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.AUDIO_ETH2_STREAM, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioAlignmentMode = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_ALIGNMENT_MODE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayOutputExtraFrames = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.OUTPUT_EXTRA_FRAMES, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayOutputTiming = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.OUTPUT_TIMING, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    /**
     * Built under STATUS_GATEWAY, each with a separate valid key at the same gateway index.
     */
    private final Key[] gatewayOutputTimingLines = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.OUTPUT_TIMING_LINES, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayOutputTimingNanoseconds = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.OUTPUT_TIMING_NANOSECONDS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayOutputTimingLinesNanosecondsValid = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.OUTPUT_TIMING_VALID, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioSyntonize = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_SYNTONIZE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioLinkOffset = keys(IpGatewayFilters.GATEWAY_DATA, CardTokens.AUDIO_LINK_OFFSET, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioLinkInRange = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.AUDIO_LINK_IN_RANGE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayAudioRedundancyStatus = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.AUDIO_REDUNDANCY_STATUS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayVideoRedundancyStatus = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.VIDEO_REDUNDANCY_STATUS, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayVideoLinkOffsetMeasure = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.VIDEO_LINK_OFFSET_MEASURE, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    private final Key[] gatewayVideoLinkOffsetMeasureValid = keys(IpGatewayFilters.STATUS_GATEWAY, CardTokens.VIDEO_LINK_OFFSET_MEASURE_VALID, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);
    /**
     * Not part of GatewayKeys, so only getTestPattern hands it out. It is the one array built
     * under STATUS_TEST.
     */
    private final Key[] testPattern = keys(IpGatewayFilters.STATUS_TEST, CardTokens.TEST_PATTERN, IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS);

    /**
     * The keys of instances 0 to count - 1 (instance 1 is ETH2 for the network keys, the second
     * encoder or decoder for the TICO ones).
     */
    private static Key[] keys(Filter filter, Token token, int count) {
        // With a count of 2 the array holds instances "0" and "1", and a count of 0 gives an empty
        // array.
        Key[] keys = new Key[count];
        for (int i = 0; i < count; i++) {
            // Each key starts from KeyWorker.filter with the index written in decimal as its
            // instance.
            keys[i] = KeyWorker.filter(filter, Integer.toString(i)).token(token);
        }
        return keys;
    }

    /**
     * The test pattern of each gateway, for the test-pattern table.
     */
    public Key[] getTestPattern() {
        // Has no @Override, so code holding only a GatewayKeys cannot reach this array and needs
        // an IPG3901Dictionary.
        return testPattern;
    }

    @Override
    public String getOperationModeRedundancyString() {
        return OPERATION_MODE_REDUNDANCY;
    }

    @Override
    public String getOperationModeAggregationString() {
        return OPERATION_MODE_AGGREGATION;
    }

    @Override
    public String getOkStatus() {
        return OK_STATUS;
    }

    @Override
    public String getErrorStatus() {
        return ERROR_STATUS;
    }

    @Override
    public String getSkewWarningMessage() {
        return SKEW_WARNING_MESSAGE;
    }

    @Override
    public AudioLinkStatus[] getAudioLinkStatuses() {
        return AUDIO_LINK_STATUSES;
    }

    /**
     * GatewayBaseUI binds this key and, on a KMX rear, replaces the first rows' ids with the KMX
     * ids.
     */
    @Override
    public Key getRearType() {
        return rearType;
    }

    /**
     * GatewayBaseUI shows the TICO rows only while this key's value equals
     * CARD_OPTION_TICO_ACTIVATED.
     */
    @Override
    public Key getCardOptionStatusTico() {
        return cardOptionStatusTico;
    }

    /**
     * A value of Monitoring makes GatewayBaseUI label the two TICO decoder rows with the monitor
     * names.
     */
    @Override
    public Key getTicoMode() {
        return ticoMode;
    }

    @Override
    public Key getNetworkOperationMode() {
        return networkOperationMode;
    }

    @Override
    public Key getSystemLastCommandStatus() {
        return systemLastCommandStatus;
    }

    /**
     * Never null for this card, though the interface allows null where a card has no slate colour.
     */
    @Override
    public Key getSystemOutputErrorColorFill() {
        return systemOutputErrorColorFill;
    }

    /**
     * In GatewayBaseUI a true value clears that TICO row's disabled message, and any other value
     * sets it to Disabled.
     */
    @Override
    public Key[] getTicoEncoderEnable() {
        return ticoEncoderEnable;
    }

    @Override
    public Key[] getTicoDecoderEnable() {
        return ticoDecoderEnable;
    }

    /**
     * Two keys, ETH1 at index 0 and ETH2 at index 1.
     */
    @Override
    public Key[] getNetworkEthEnabled() {
        return networkEthEnabled;
    }

    /**
     * Indexed by gateway id, like each per-gateway getter below.
     */
    @Override
    public Key[] getGatewayStatus() {
        return gatewayStatus;
    }

    @Override
    public Key[] getGatewayName() {
        return gatewayName;
    }

    @Override
    public Key[] getGatewayDirection() {
        return gatewayDirection;
    }

    @Override
    public Key[] getGatewayVideoFormat() {
        return gatewayVideoFormat;
    }

    @Override
    public Key[] getGatewayIpAddress() {
        return gatewayIpAddress;
    }

    @Override
    public Key[] getGatewayIpAddressRedundancy() {
        return gatewayIpAddressRedundancy;
    }

    @Override
    public Key[] getGatewayAudioIpAddress() {
        return gatewayAudioIpAddress;
    }

    @Override
    public Key[] getGatewayAudioIpAddressRedundancy() {
        return gatewayAudioIpAddressRedundancy;
    }

    @Override
    public Key[] getGatewayIpPort() {
        return gatewayIpPort;
    }

    @Override
    public Key[] getGatewayIpPortRedundancy() {
        return gatewayIpPortRedundancy;
    }

    @Override
    public Key[] getGatewayAudioIpPort() {
        return gatewayAudioIpPort;
    }

    @Override
    public Key[] getGatewayAudioIpPortRedundancy() {
        return gatewayAudioIpPortRedundancy;
    }

    @Override
    public Key[] getGatewayIgmpAddress() {
        return gatewayIgmpAddress;
    }

    @Override
    public Key[] getGatewayIgmpRedundancyAddress() {
        return gatewayIgmpRedundancyAddress;
    }

    @Override
    public Key[] getGatewayAudioIgmpAddress() {
        return gatewayAudioIgmpAddress;
    }

    @Override
    public Key[] getGatewayAudioIgmpRedundancyAddress() {
        return gatewayAudioIgmpRedundancyAddress;
    }

    @Override
    public Key[] getGatewayVideoTransportMode() {
        return gatewayVideoTransportMode;
    }

    @Override
    public Key[] getGatewayAudioProfile() {
        return gatewayAudioProfile;
    }

    @Override
    public Key[] getGatewayEthInterface() {
        return gatewayEthInterface;
    }

    @Override
    public Key[] getGatewayEthInterfaceRedundancy() {
        return gatewayEthInterfaceRedundancy;
    }

    @Override
    public Key[] getGatewayAudioEthInterface() {
        return gatewayAudioEthInterface;
    }

    @Override
    public Key[] getGatewayAudioEthInterfaceRedundancy() {
        return gatewayAudioEthInterfaceRedundancy;
    }

    @Override
    public Key[] getGatewayEnable() {
        return gatewayEnable;
    }

    @Override
    public Key[] getGatewayAudioEnable() {
        return gatewayAudioEnable;
    }

    /**
     * Differs from getGatewayStatus only by its filter.
     */
    @Override
    public Key[] getGatewaySdiStatus() {
        return gatewaySdiStatus;
    }

    /**
     * The video primary stream status; the audio streams have their own ETH1 and ETH2 status keys.
     */
    @Override
    public Key[] getGatewayIpAddressStatus() {
        return gatewayIpAddressStatus;
    }

    @Override
    public Key[] getGatewayIpRedundancyStatus() {
        return gatewayIpRedundancyStatus;
    }

    @Override
    public Key[] getGatewayAudioEth1IpStatus() {
        return gatewayAudioEth1IpStatus;
    }

    @Override
    public Key[] getGatewayAudioEth2IpStatus() {
        return gatewayAudioEth2IpStatus;
    }

    @Override
    public Key[] getGatewayAudioAlignmentMode() {
        return gatewayAudioAlignmentMode;
    }

    @Override
    public Key[] getGatewayOutputExtraFrames() {
        return gatewayOutputExtraFrames;
    }

    @Override
    public Key[] getGatewayOutputTiming() {
        return gatewayOutputTiming;
    }

    @Override
    public Key[] getGatewayOutputTimingLines() {
        return gatewayOutputTimingLines;
    }

    @Override
    public Key[] getGatewayOutputTimingNanoseconds() {
        return gatewayOutputTimingNanoseconds;
    }

    /**
     * The valid key for the lines and nanoseconds values at the same gateway index.
     */
    @Override
    public Key[] getGatewayOutputTimingLinesNanosecondsValid() {
        return gatewayOutputTimingLinesNanosecondsValid;
    }

    @Override
    public Key[] getGatewayAudioSyntonize() {
        return gatewayAudioSyntonize;
    }

    @Override
    public Key[] getGatewayAudioLinkOffset() {
        return gatewayAudioLinkOffset;
    }

    @Override
    public Key[] getGatewayAudioLinkInRange() {
        return gatewayAudioLinkInRange;
    }

    @Override
    public Key[] getGatewayAudioRedundancyStatus() {
        return gatewayAudioRedundancyStatus;
    }

    @Override
    public Key[] getGatewayVideoRedundancyStatus() {
        return gatewayVideoRedundancyStatus;
    }

    @Override
    public Key[] getGatewayVideoLinkOffsetMeasure() {
        return gatewayVideoLinkOffsetMeasure;
    }

    /**
     * The valid key for the video link offset measure at the same gateway index.
     */
    @Override
    public Key[] getGatewayVideoLinkOffsetMeasureValid() {
        return gatewayVideoLinkOffsetMeasureValid;
    }
}
