/*
 * Stand-in for the panel host's bean API: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

import java.awt.Font;

public final class MTBeanConstants {

    public static final Font fnt10 = new Font(Font.DIALOG, Font.PLAIN, 10);

    private MTBeanConstants() {
    }
}
