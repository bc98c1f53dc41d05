/*
 * Stand-in for the panel host's API: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.panel;

import com.miranda.icontrol.beans.GenericProxyProcessor;

import java.awt.Component;
import java.awt.Container;
import java.rmi.RemoteException;
import java.util.List;

import javax.swing.JPanel;

/**
 * The panel that shows one card: it binds controls to the card's parameters by key name and sends
 * their changes to the card.
 */
public interface MTGenericPanelInterface {

    /**
     * Sends commands to the card.
     */
    interface Proxy {

        void setParameter(String keyName, String command, Object value) throws RemoteException;
    }

    /**
     * Hands the parameter's current value, and every later one, to the processor.
     */
    void bindItem(GenericProxyProcessor processor, String keyName, Object infoKey);

    void bindItem(GenericProxyProcessor processor, String keyName, Object infoKey, boolean flag);

    Proxy getProxy();

    /**
     * Makes the bean that the parameter calls for, places it in the container, binds it and
     * returns it.
     */
    JPanel insertItem(Container container, String keyName, String infoKey, int row, int col, int rowSpan,
            int colSpan, int labelWidth);

    List<Component> getComponentsList();
}
