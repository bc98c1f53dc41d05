/*
 * Stand-in for the panel host's status bean: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

import com.miranda.icontrol.panel.MTGenericPanelInterface;

import javax.swing.JTextField;

/**
 * Shows its parameter's value as read-only text.
 */
public class MTLabelStatus extends BeanBase {

    private static final long serialVersionUID = 1L;

    private final JTextField text = new JTextField();

    public MTLabelStatus(MTGenericPanelInterface.Proxy proxy, String keyName) {
        super(proxy, keyName);
        text.setEditable(false);
        text.setFont(MTBeanConstants.fnt10);
        add(text);
    }

    public JTextField getTextComponent() {
        return text;
    }

    @Override
    protected void show(Object value) {
        text.setText(String.valueOf(value));
    }
}
