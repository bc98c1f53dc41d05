/*
 * Carries per-tab IO settings: a low scan rate label, an IO index range, and output timing maxima
 * for low and high rates; the IO count is the only value that can change after construction.
 */
package com.gv.card.service.features.ipgateway.util;

public class GatewayIOTabsInfo {

    private String scanRateLow;
    private int ioMinIndex;
    private int ioMaxIndex;
    private int outputTimingMaxForLow;
    private int outputTimingMaxForHigh;
    /**
     * The constructor does not set this, so it stays 0 until setNumberOfIO is called.
     */
    private int numberOfIO;

    public GatewayIOTabsInfo(String scanRateLow, int outputTimingMaxForLow, int outputTimingMaxForHigh, int ioMinIndex, int ioMaxIndex) {
        this.scanRateLow = scanRateLow;
        this.outputTimingMaxForLow = outputTimingMaxForLow;
        this.outputTimingMaxForHigh = outputTimingMaxForHigh;
        this.ioMinIndex = ioMinIndex;
        this.ioMaxIndex = ioMaxIndex;
    }

    public String getScanRateLow() {
        return scanRateLow;
    }

    public int getIOMinIndex() {
        return ioMinIndex;
    }

    public int getIOMaxIndex() {
        return ioMaxIndex;
    }

    public int getOutputTimingMaxForLow() {
        return outputTimingMaxForLow;
    }

    public int getOutputTimingMaxForHigh() {
        return outputTimingMaxForHigh;
    }

    public int getNumberOfIO() {
        return numberOfIO;
    }

    public void setNumberOfIO(int numberOfIO) {
        this.numberOfIO = numberOfIO;
    }
}
