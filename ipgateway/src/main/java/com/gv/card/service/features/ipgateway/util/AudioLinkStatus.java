/*
 * Holds an audio link's raw status text, its display text and an OK/ERROR/NA classification; all
 * three are set only in the constructor and exposed through getters.
 */
package com.gv.card.service.features.ipgateway.util;

public class AudioLinkStatus
{
    public enum STATUS{
        OK,
        ERROR,
        NA
    }

    private String statusValue;
    private String uiStatus;
    private STATUS errorStatus;

    public AudioLinkStatus(String statusValue, String uiStatus, STATUS errorStatus) {
        this.statusValue = statusValue;
        this.uiStatus = uiStatus;
        this.errorStatus = errorStatus;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getUiStatus() {
        return uiStatus;
    }

    public STATUS getErrorStatus() {
        return errorStatus;
    }
}
