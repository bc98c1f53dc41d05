/*
 * Stand-in for the panel host's YCbCr palette: not the host's code, only what this project calls.
 * A modal dialog of Y, Cb and Cr spinners, and the BT.709 conversions between 8-bit YCbCr and RGB.
 */
package com.miranda.icontrol.beans.color;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

public class YCbCrPaletteBasic implements YCbCrPaletteSource {

    private static final String[] NAMES = {"Y", "Cb", "Cr"};

    private final JSpinner[] spinners = new JSpinner[3];
    private YCbCrPaletteListener listener;

    /**
     * @param offsetRanges min and max of Y - 16, Cb - 128 and Cr - 128, which this stand-in does
     *        not use
     * @param valueRanges min and max of Y, Cb and Cr, the spinners' ranges
     * @param standard the colour standard, 2 for BT.709, the only one this stand-in knows
     */
    public YCbCrPaletteBasic(int[] offsetRanges, int[] valueRanges, int standard) {
        for (int i = 0; i < spinners.length; i++) {
            spinners[i] = new JSpinner(new SpinnerNumberModel(valueRanges[2 * i], valueRanges[2 * i],
                    valueRanges[2 * i + 1], 1));
        }
    }

    public void setStep(int step) {
        for (JSpinner spinner : spinners) {
            ((SpinnerNumberModel) spinner.getModel()).setStepSize(step);
        }
    }

    public void setYCbCrPaletteListener(YCbCrPaletteListener listener) {
        this.listener = listener;
    }

    public void setYCbCrColor(int[] yccValues) {
        for (int i = 0; i < spinners.length; i++) {
            spinners[i].setValue(yccValues[i]);
        }
    }

    /**
     * Shows the dialog at the given colour; OK hands the spinners' values to the listener.
     */
    public void showDialog(Component parent, String title, int[] yccValues, boolean modal) {
        setYCbCrColor(yccValues);
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(parent), title);
        dialog.setModal(modal);
        JPanel values = new JPanel(new GridLayout(3, 2));
        for (int i = 0; i < spinners.length; i++) {
            values.add(new JLabel(NAMES[i]));
            values.add(spinners[i]);
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            int[] chosen = new int[spinners.length];
            for (int i = 0; i < chosen.length; i++) {
                chosen[i] = (Integer) spinners[i].getValue();
            }
            dialog.dispose();
            listener.updateYCbCr(this, chosen);
        });
        dialog.add(values, BorderLayout.CENTER);
        dialog.add(ok, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }

    /**
     * BT.709 from 8-bit studio-range YCbCr to RGB.
     *
     * @param y Y - 16
     * @param cb Cb - 128
     * @param cr Cr - 128
     * @param scale what the three values are divided by: 1 for 8-bit values
     * @param standard the colour standard, 2 for BT.709, the only one this stand-in knows
     * @return R, G, B, and 1 when all three lie in 0-255, else 0
     */
    public static int[] getRGB(int y, int cb, int cr, int scale, int standard) {
        double luma = 255.0 / 219 * y / scale;
        double blue = 255.0 / 224 * cb / scale;
        double red = 255.0 / 224 * cr / scale;
        int[] rgb = {
            (int) Math.round(luma + 1.5748 * red),
            (int) Math.round(luma - 0.1873 * blue - 0.4681 * red),
            (int) Math.round(luma + 1.8556 * blue),
            1
        };
        for (int i = 0; i < 3; i++) {
            if (rgb[i] != checkRange(rgb[i])) {
                rgb[3] = 0;
            }
        }
        return rgb;
    }

    /**
     * BT.709 from RGB to 8-bit studio-range YCbCr.
     */
    public static int[] getYCbCr_2(int r, int g, int b) {
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        return new int[] {
            (int) Math.round(16 + 219.0 / 255 * y),
            (int) Math.round(128 + 224.0 / 255 * (b - y) / 1.8556),
            (int) Math.round(128 + 224.0 / 255 * (r - y) / 1.5748)
        };
    }

    /**
     * The value clamped to 0-255.
     */
    public static int checkRange(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
