package com.gv.card.service.features.ipgateway.ui.internal;

import java.awt.Color;

/**
 * A set of colors to be used to indicate alarm status.
 */
public class ColorUtil
{
    private static final Color GREEN = new Color(0, 155, 0);
    private static final Color ORANGE = new Color(255, 144, 0);
    private static final Color GRAY = new Color(144, 144, 144);

    /**
     * The color to be used to indicate the normal state.
     */
    public static final Color NORMAL = GREEN;
    /**
     * This color is an alias of {@link #NORMAL}.
     */
    public static final Color OK = NORMAL;

    /**
     * The color to be used to indicate a minor alarm.
     */
    public static final Color MINOR = Color.YELLOW;

    /**
     * This color is an alias of {@link #MINOR}.
     */
    public static final Color WARNING = MINOR;

    /**
     * The color to be used to indicate a major alarm.
     */
    public static final Color MAJOR = ORANGE;

    /**
     * The color to be used to indicate a critical alarm.
     */
    public static final Color CRITICAL = Color.RED;

    /**
     * This color is an alias of {@link #CRITICAL}.
     */
    public static final Color ERROR = CRITICAL;
    /**
     * The color to be used to indicate some uncertainty about the status.
     */
    public static final Color UNKNOWN = GRAY;

    /**
     * The color to be used to indicate a non-operational status.
     */
    public static final Color INACTIVE = UNKNOWN;
}
