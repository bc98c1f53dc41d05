/*
 * Stand-in for the panel host's colour palette API: not the host's code, only what this project
 * calls.
 */
package com.miranda.icontrol.beans.color;

public interface YCbCrPaletteListener {

    /**
     * @param yccValues the chosen Y, Cb and Cr
     */
    void updateYCbCr(YCbCrPaletteSource source, int[] yccValues);
}
