/*
 * Lists the gateway UI parts that can be hidden, exposed through the Hideable interface.
 */
package com.gv.card.service.features.ipgateway.util;

import com.gv.card.service.features.common.utils.Hideable;

public enum GatewayHiddenPartsEnum implements Hideable {

    ALIGNMENT_MODE,
    AES_67_LINK_LATENCY,
    LINK_OFFSE,
    PLUS_FRAME,
    AES_67_CONFIG,
    AES_67_REDUNDANCY,
    SMPTE_REDUNDANCY,
    AES_67_STREAM_CONFIG,
    OUTPUT_TIMING_STATUS
}
