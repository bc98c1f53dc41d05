package com.gv.card.service.features.ipgateway.util;

import com.gv.card.service.commons.key.Key;

/**
 * A card's keys and strings for the IP gateway controls. Per-gateway arrays are indexed by gateway
 * id, 0 to {@code IpGatewayConstants.MAX_NUMBER_OF_GATEWAYS - 1}.
 */
public interface GatewayKeys {

    Key getRearType();

    Key getCardOptionStatusTico();

    Key getTicoMode();

    /** The two TICO encoders' enable keys. */
    Key[] getTicoEncoderEnable();

    /** The two TICO decoders' enable keys. */
    Key[] getTicoDecoderEnable();

    Key getNetworkOperationMode();

    /** The ETH1 and ETH2 enable keys. */
    Key[] getNetworkEthEnabled();

    String getOperationModeRedundancyString();

    String getOperationModeAggregationString();

    Key getSystemLastCommandStatus();

    /** The slate colour, or null where the card has none. */
    Key getSystemOutputErrorColorFill();

    /** The redundancy status meaning ok. */
    String getOkStatus();

    /** The redundancy status meaning in error. */
    String getErrorStatus();

    /** The skew warning shown while syntonize is on, or null for none. */
    String getSkewWarningMessage();

    AudioLinkStatus[] getAudioLinkStatuses();

    Key[] getGatewayStatus();

    Key[] getGatewayName();

    Key[] getGatewayDirection();

    Key[] getGatewayVideoFormat();

    Key[] getGatewayIpAddress();

    Key[] getGatewayIpAddressRedundancy();

    Key[] getGatewayAudioIpAddress();

    Key[] getGatewayAudioIpAddressRedundancy();

    Key[] getGatewayIpPort();

    Key[] getGatewayIpPortRedundancy();

    Key[] getGatewayAudioIpPort();

    Key[] getGatewayAudioIpPortRedundancy();

    Key[] getGatewayIgmpAddress();

    Key[] getGatewayIgmpRedundancyAddress();

    Key[] getGatewayAudioIgmpAddress();

    Key[] getGatewayAudioIgmpRedundancyAddress();

    Key[] getGatewayVideoTransportMode();

    Key[] getGatewayAudioProfile();

    Key[] getGatewayEthInterface();

    Key[] getGatewayEthInterfaceRedundancy();

    Key[] getGatewayAudioEthInterface();

    Key[] getGatewayAudioEthInterfaceRedundancy();

    Key[] getGatewayEnable();

    Key[] getGatewayAudioEnable();

    Key[] getGatewaySdiStatus();

    Key[] getGatewayIpAddressStatus();

    Key[] getGatewayIpRedundancyStatus();

    Key[] getGatewayAudioEth1IpStatus();

    Key[] getGatewayAudioEth2IpStatus();

    Key[] getGatewayAudioAlignmentMode();

    Key[] getGatewayOutputExtraFrames();

    Key[] getGatewayOutputTiming();

    Key[] getGatewayOutputTimingLines();

    Key[] getGatewayOutputTimingNanoseconds();

    Key[] getGatewayOutputTimingLinesNanosecondsValid();

    Key[] getGatewayAudioSyntonize();

    Key[] getGatewayAudioLinkOffset();

    Key[] getGatewayAudioLinkInRange();

    Key[] getGatewayAudioRedundancyStatus();

    Key[] getGatewayVideoRedundancyStatus();

    Key[] getGatewayVideoLinkOffsetMeasure();

    Key[] getGatewayVideoLinkOffsetMeasureValid();
}
