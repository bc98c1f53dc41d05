/*
 * Enumerates gateway audio profiles, each with a fixed label giving packet time, channel count and
 * sample format; getName returns the label and toEnum maps a label back to its constant.
 */
package com.gv.card.service.features.ipgateway.util;

import com.gv.card.service.features.common.utils.Named;

public enum GatewayAudioProfile implements Named {


    AUDIO_1_1_L24("1 msec, 1ch, L24"),
    AUDIO_1_2_L24("1 msec, 2ch, L24"),
    AUDIO_250_8_L24("250 usec, 8ch, L24"),
    AUDIO_125_2_L24("125 usec, 2ch, L24"),
    AUDIO_125_8_L24("125 usec, 8ch, L24"),
    AUDIO_125_16_L24("125 usec, 16ch, L24");

    private final String name;

    GatewayAudioProfile(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Matching is exact and case-sensitive on the label, not the constant name, so "1 msec, 2ch,
     * L24" gives AUDIO_1_2_L24, while "AUDIO_1_2_L24", unknown text or null give null.
     */
    public static GatewayAudioProfile toEnum(String name){
        if(name!=null){
            GatewayAudioProfile[] values = GatewayAudioProfile.values();
            for(GatewayAudioProfile current :values){
                if (current.name.equals(name))
                {
                    return current;
                }
            }
        }
        return null;
    }
}
