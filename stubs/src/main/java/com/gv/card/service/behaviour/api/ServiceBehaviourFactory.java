/*
 * Stand-in for the card service host's API (behaviour API): not the host's code, only what this project calls.
 */
package com.gv.card.service.behaviour.api;

import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

import org.osgi.framework.VersionRange;

/**
 * Serves the cards of one device id whose firmware lies in a range.
 */
public interface ServiceBehaviourFactory {

    String getName();

    int getDevId();

    VersionRange getFirmwareRange();

    /**
     * Creates the behaviour of one card. It registers its observers through the two callbacks,
     * which return the host's handlers.
     */
    ServiceBehaviour createServiceBehaviourInstance(
            DeviceInformationContainer deviceInformation,
            Function<StateObserver, StateHandler> stateRegistrationCallback,
            Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventRegistrationCallback);

    UiMetadataProvider createUiMetadataProviderInstance();
}
