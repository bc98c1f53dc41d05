package com.gv.card.service.features.common.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A gateway's direction, with its text and an arrow pointing from the SDI side (left) to the IP
 * side (right) or back.
 */
public enum DirectionWithIcon implements Named {

    IP_TO_SDI("IP->SDI", false),
    SDI_TO_IP("SDI->IP", true);

    private static final int ICON_SIZE = 12;

    private final String name;
    private final Icon icon;

    DirectionWithIcon(String name, boolean pointsRight) {
        this.name = name;
        BufferedImage image = new BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.DARK_GRAY);
        int tip = pointsRight ? ICON_SIZE - 1 : 0;
        int base = pointsRight ? ICON_SIZE / 2 : ICON_SIZE / 2 - 1;
        g.fillRect(pointsRight ? 0 : base, ICON_SIZE / 2 - 1, ICON_SIZE / 2, 3);
        g.fillPolygon(new int[] {tip, base, base}, new int[] {ICON_SIZE / 2, 1, ICON_SIZE - 1}, 3);
        g.dispose();
        this.icon = new ImageIcon(image);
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
