package com.gv.card.service.features.common.utils;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A gateway's direction, with its text and an icon. The card's art is not here, so each icon is a
 * blank placeholder of the art's size.
 */
public enum DirectionWithIcon implements Named {

    IP_TO_SDI("IP->SDI"),
    SDI_TO_IP("SDI->IP");

    private static final int ICON_SIZE = 12;

    private final String name;
    private final Icon icon;

    DirectionWithIcon(String name) {
        this.name = name;
        this.icon = new ImageIcon(new BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_ARGB));
    }

    @Override
    public String getName() {
        return name;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * Looks up by text such as "IP->SDI", not by constant name; null or unmatched input returns
     * null.
     */
    public static DirectionWithIcon toEnum(String name) {
        for (DirectionWithIcon current : values()) {
            if (current.name.equals(name)) {
                return current;
            }
        }
        return null;
    }
}
