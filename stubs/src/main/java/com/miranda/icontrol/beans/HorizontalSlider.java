/*
 * Stand-in for the panel host's slider bean: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * A slider over its parameter's range, with the value beside it; it sends the value the user
 * lets go at.
 */
public class HorizontalSlider extends BeanBase {

    private static final long serialVersionUID = 1L;

    private final JSlider slider;
    private final JLabel value = new JLabel();

    public HorizontalSlider(MTGenericPanelInterface.Proxy proxy, String keyName, int[] range) {
        super(proxy, keyName);
        slider = new JSlider(range[0], range[1]);
        slider.addChangeListener(e -> {
            value.setText(Integer.toString(slider.getValue()));
            if (!slider.getValueIsAdjusting()) {
                send(slider.getValue());
            }
        });
        value.setFont(MTBeanConstants.fnt10);
        add(slider);
        add(value);
    }

    @Override
    protected void show(Object newValue) {
        slider.setValue(((Number) newValue).intValue());
    }
}
