/*
 * Stand-in for the panel host's bean API: not the host's code, only what this project calls.
 */
package com.miranda.icontrol.beans;

/**
 * Receives a card parameter's values and info.
 */
public interface ProxyProcessorListener {

    void newVal(String keyName, Object newValue);

    void newInfo(String keyName, Object newValue);
}
