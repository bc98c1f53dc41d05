/*
 * Builds one card's behaviour. The constructor stores the device information and UI metadata
 * provider. It then passes the behaviour itself to the host's state registration callback and its
 * event registration callback, and keeps the handler that each returns.
 */
package com.gv.card.service.densite.IPG3901.service;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

/**
 * The behaviour of one IPG3901 card. It registers itself with the host as a state and event
 * observer and keeps the handlers that the host returns.
 */
class IPG3901Behaviour implements ServiceBehaviour, StateObserver, StatelessEventObserver {

    private final DeviceInformationContainer deviceInformation;
    private final UiMetadataProvider uiMetadataProvider;
    /**
     * Both handlers hold whatever the callbacks return, null included, which is what the factory
     * test's callbacks give back.
     */
    private final StateHandler stateHandler;
    private final StatelessEventRegistrationHandler eventRegistrationHandler;

    IPG3901Behaviour(
            DeviceInformationContainer deviceInformation,
            Function<StateObserver, StateHandler> stateRegistrationCallback,
            Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventRegistrationCallback,
            UiMetadataProvider uiMetadataProvider) {
        // The two plain fields are assigned before the callbacks receive this, so a callback
        // already sees them set.
        this.deviceInformation = deviceInformation;
        this.uiMetadataProvider = uiMetadataProvider;
        this.stateHandler = stateRegistrationCallback.apply(this);
        // While the state callback runs, eventRegistrationHandler is still unset, because the
        // event registration only happens on this line.
        this.eventRegistrationHandler = eventRegistrationCallback.apply(this);
    }
}
