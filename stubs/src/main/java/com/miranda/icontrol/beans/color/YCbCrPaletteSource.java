/*
 * Stand-in for the panel host's colour palette API: not the host's code, only what this project
 * calls.
 */
package com.miranda.icontrol.beans.color;

/**
 * A palette that reports chosen YCbCr colours.
 */
public interface YCbCrPaletteSource {
}
