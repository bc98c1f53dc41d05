/*
 * Stand-in for the panel host's bean API: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

/**
 * Hands the values and info of the parameter it is bound to on to its listener.
 */
public class GenericProxyProcessor implements ProxyProcessorListener {

    private final ProxyProcessorListener listener;

    public GenericProxyProcessor(String keyName, ProxyProcessorListener listener) {
        this.listener = listener;
    }

    @Override
    public void newVal(String keyName, Object newValue) {
        listener.newVal(keyName, newValue);
    }

    @Override
    public void newInfo(String keyName, Object newValue) {
        listener.newInfo(keyName, newValue);
    }
}
