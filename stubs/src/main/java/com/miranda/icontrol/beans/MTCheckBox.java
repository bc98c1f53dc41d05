/*
 * Stand-in for the panel host's check box bean: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

/**
 * A check box that sends its state as a Boolean, or as the Integer 1 or 0 unless
 * {@link #setSendBoolean} is set.
 */
public class MTCheckBox extends BeanBase {

    private static final long serialVersionUID = 1L;

    private final JCheckBox box = new JCheckBox();
    private boolean sendBoolean;

    public MTCheckBox(MTGenericPanelInterface.Proxy proxy, String keyName) {
        super(proxy, keyName);
        setBorder(BorderFactory.createEtchedBorder());
        box.addActionListener(e -> send(sendBoolean ? (Object) box.isSelected() : (Object) (box.isSelected() ? 1 : 0)));
        add(box);
    }

    public void setSendBoolean(boolean sendBoolean) {
        this.sendBoolean = sendBoolean;
    }

    public void setFramed(boolean framed) throws PropertyVetoException {
        setBorder(framed ? BorderFactory.createEtchedBorder() : null);
    }

    @Override
    protected void show(Object value) {
        box.setSelected(Boolean.TRUE.equals(value) || Integer.valueOf(1).equals(value));
    }
}
