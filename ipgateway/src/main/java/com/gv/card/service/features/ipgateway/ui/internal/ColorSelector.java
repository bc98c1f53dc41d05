/*
 * A small clickable color swatch bound to one model parameter holding YCbCr values, which the user
 * changes through a palette dialog. At construction a proxy processor for the key is bound to the
 * owning panel. Each value then reported through ProxyValueHandler is stored in currentYcc,
 * converted to RGB to repaint the swatch, and passed to any open dialog. Clicking the swatch opens
 * the dialog, and each palette change is sent to the owner's proxy as a SET on the same key. The
 * swatch itself changes only in newVal, when the model reports a value.
 */
package com.gv.card.service.features.ipgateway.ui.internal;

import com.gv.card.service.commons.key.Key;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTBeanConstants;
import com.miranda.icontrol.beans.ProxyProcessorListener;
import com.miranda.icontrol.beans.color.YCbCrPaletteBasic;
import com.miranda.icontrol.beans.color.YCbCrPaletteListener;
import com.miranda.icontrol.beans.color.YCbCrPaletteSource;
import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

/**
 * A color selector component.
 */
public class ColorSelector extends JComponent
{
    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(ColorSelector.class);

    /**
     * Name of this key is used both to bind for incoming values and as the target of outgoing SET
     * requests.
     */
    private final Key OUTPUT_ERROR_COLOR_FILL_KEY;

    private final MTGenericPanelInterface owner;
    private final ProxyProcessorListener proxyHandler = new ProxyValueHandler();
    private final YCbCrPaletteListener paletteListener = new ColorPaletteListener();
    private final JLabel colorPreview;

    /**
     * Non-null only while showDialog is running inside showView; newVal uses it to push model
     * changes into the open dialog.
     */
    private YCbCrPaletteBasic currentSelector;
    /**
     * Last value received from the model, null until the first newVal; updateColorPreview reads
     * indices 0 to 2.
     */
    private int[] currentYcc;

    /**
     * Constructor.
     *
     * @param owner the owning panel
     * @param outputErrorColorFillKey the output error color fill key
     */
    public ColorSelector(final MTGenericPanelInterface owner, final Key outputErrorColorFillKey)
    {
        this.owner = owner;
        this.OUTPUT_ERROR_COLOR_FILL_KEY = outputErrorColorFillKey;
        this.colorPreview = createPreview();

        setBorder(BorderFactory.createEtchedBorder());
        setLayout(new BorderLayout());

        add(colorPreview, BorderLayout.CENTER);

        // Binding is done last, after the preview label exists, because incoming values update
        // that label.
        registerInterests();
    }

    /**
     * Opens the pop-up color selector view.
     */
    public void showView()
    {
        int[] yccValues = currentYcc;
        if (yccValues == null)
        {
            // With no model value received yet, the dialog starts from a computed default instead.
            yccValues = YCbCrPaletteBasic.getYCbCr_2(1, 1, 1);
        }

        // A new palette is built on every open, so no dialog state carries over between clicks.
        currentSelector = new YCbCrPaletteBasic(
                new int[]
                {
                         -16,
                         238,
                        -128,
                         126,
                        -128,
                         126,
                },
                new int[]
                {
                      1,
                    254,
                      1,
                    254,
                      1,
                    254,
                },

                2);
        currentSelector.setStep(1);
        currentSelector.setYCbCrPaletteListener(paletteListener);
        currentSelector.showDialog(this, "Color Selection", yccValues, true);
        // Cleared right after showDialog returns, so newVal forwards values to the dialog only
        // while this call is in progress.
        currentSelector = null;
    }

    private JLabel createPreview()
    {
        final JLabel preview = new JLabel();
        preview.setOpaque(true);
        // XLabelUI fills the background itself before the normal label painting.
        preview.setUI(new XLabelUI());
        preview.setFont(MTBeanConstants.fnt10);
        preview.setHorizontalAlignment(JLabel.CENTER);
        preview.addMouseListener(new ClickHandler());
        preview.setBackground(Color.BLACK);

        // Minimum, preferred and maximum sizes are all set to 90 by 5 so the layout keeps the
        // swatch at that size.
        final int width = 90;
        final int height = 5;
        preview.setMinimumSize(new Dimension(width, height));
        preview.setPreferredSize(new Dimension(width, height));
        preview.setMaximumSize(new Dimension(width, height));

        return preview;
    }

    /**
     * Connects to relevant values in the model.
     */
    private void registerInterests()
    {
        GenericProxyProcessor processor = new GenericProxyProcessor(OUTPUT_ERROR_COLOR_FILL_KEY.name(), proxyHandler);
        owner.bindItem(processor, OUTPUT_ERROR_COLOR_FILL_KEY.name(), null, false);
    }

    /**
     * Update the color preview component based on the current YCbCr value.
     */
    private void updateColorPreview()
    {
        // Y is shifted down by 16 and Cb and Cr by 128 before conversion; rgb[3] equal to 1 takes
        // the plain branch, any other value the clamped one.
        final int[] rgb = YCbCrPaletteBasic.getRGB(currentYcc[0] - 16, currentYcc[1] - 128, currentYcc[2] - 128, 1, 2);

        final Color newColor;
        final String newText;
        if (rgb[3] == 1)
        {
            newColor = new Color(rgb[0], rgb[1], rgb[2]);
            newText = null;
        }
        else
        {
            // Each channel goes through checkRange, the label shows a warning text, and the text
            // gets the inverted color to stay readable.
            newColor = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
                    YCbCrPaletteBasic.checkRange(rgb[2]));
            newText = "Invalid RGB";
            colorPreview.setForeground(getContrastingColor(rgb));
        }

        colorPreview.setBackground(newColor);
        colorPreview.setText(newText);
    }

    private static Color getContrastingColor(final int[] otherColor)
    {
        // Each channel is inverted against 255, so a channel of 200 becomes 55, and the result
        // goes through checkRange.
        final int baseLevel = 255;
        return new Color(YCbCrPaletteBasic.checkRange(baseLevel - otherColor[0]),
                YCbCrPaletteBasic.checkRange(baseLevel - otherColor[1]),
                YCbCrPaletteBasic.checkRange(baseLevel - otherColor[2]));
    }

    /**
     * Handles a click on the color preview label.
     */
    private final class ClickHandler extends MouseAdapter
    {
        @Override
        public void mouseClicked(final MouseEvent e)
        {
            showView();
        }
    }

    /**
     * Handler for color palette events.
     */
    private class ColorPaletteListener implements YCbCrPaletteListener
    {
        @Override
        public void updateYCbCr(final YCbCrPaletteSource source, final int[] yccValues)
        {
            try
            {
                // The palette's int array is boxed into a List of Number for the proxy call; any
                // failure is logged, not thrown.
                final List<Number> valueList = new ArrayList<>();
                for (final int value : yccValues)
                {
                    valueList.add(Integer.valueOf(value));
                }
                // The swatch is not repainted here; it changes when the model reports the new
                // value through newVal.
                owner.getProxy().setParameter(OUTPUT_ERROR_COLOR_FILL_KEY.name(), "SET", valueList);
            }
            catch (Exception ex)
            {
                log.warn("updateYCbCr - Failed.", ex);
            }
        }
    }

    /**
     * A label UI that fills its background before painting.
     */
    private static class XLabelUI extends MetalLabelUI
    {
        @Override
        public void paint(final Graphics g, final JComponent c)
        {
            g.setColor(c.getBackground());
            g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
            super.paint(g, c);
        }
    }

    /**
     * Handler for proxy value changes.
     */
    private final class ProxyValueHandler implements ProxyProcessorListener
    {
        @Override
        public void newVal(final String keyName, final Object newValue)
        {
            try
            {
                @SuppressWarnings("unchecked")
                final List<Number> valueArray = (List<Number>) newValue;
                final int[] yccValues = new int[valueArray.size()];
                for (int i = 0; i < yccValues.length; i++)
                {
                    yccValues[i] = valueArray.get(i).intValue();
                }
                // Must be assigned before updateColorPreview, which reads the field rather than
                // the local array.
                currentYcc = yccValues;
                updateColorPreview();

                // The field is read once into a local so the null check and the call use the same
                // reference.
                final YCbCrPaletteBasic selector = currentSelector;
                if (selector != null)
                {
                    selector.setYCbCrColor(yccValues);
                }
            }
            catch (Exception e)
            {
                log.warn("newVal - Failed: " + keyName + " = " + newValue, e);
            }
        }

        /**
         * Info updates for the key are ignored; only value changes affect the swatch.
         */
        @Override
        public void newInfo(final String keyName, final Object newValue)
        {
        }
    }
}
