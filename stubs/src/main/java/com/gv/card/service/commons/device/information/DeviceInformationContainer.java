/*
 * Stand-in for the card service host's API (device information): not the host's code, only what this project calls.
 */
package com.gv.card.service.commons.device.information;

/**
 * The information the host holds on one detected card.
 */
public class DeviceInformationContainer {
}
