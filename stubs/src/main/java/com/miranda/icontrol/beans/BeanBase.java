/*
 * Part of the stand-in for the panel host's beans: not the host's code. What the stand-in beans
 * share: they show their parameter's card value and send the user's changes themselves.
 */
package com.miranda.icontrol.beans;

import com.miranda.icontrol.panel.MTGenericPanelInterface;

import java.awt.Component;
import java.awt.GridLayout;
import java.rmi.RemoteException;

import javax.swing.JPanel;

public abstract class BeanBase extends JPanel implements ProxyProcessorListener {

    private static final long serialVersionUID = 1L;

    private final MTGenericPanelInterface.Proxy proxy;
    private final String keyName;
    private boolean updating;

    protected BeanBase(MTGenericPanelInterface.Proxy proxy, String keyName) {
        super(new GridLayout(1, 0));
        this.proxy = proxy;
        this.keyName = keyName;
    }

    public void setEnable(boolean enable) {
        for (Component component : getComponents()) {
            component.setEnabled(enable);
        }
    }

    /**
     * Shows a card value; what the components report meanwhile is not sent.
     */
    @Override
    public void newVal(String key, Object newValue) {
        updating = true;
        try {
            show(newValue);
        } finally {
            updating = false;
        }
    }

    @Override
    public void newInfo(String key, Object newValue) {
    }

    protected abstract void show(Object value);

    /**
     * Sends the user's change to the card.
     */
    protected void send(Object value) {
        if (!updating) {
            try {
                proxy.setParameter(keyName, "SET", value);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
