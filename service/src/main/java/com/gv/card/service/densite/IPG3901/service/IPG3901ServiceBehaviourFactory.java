/*
 * Describes the device and firmware range that one behaviour applies to, and builds that behaviour
 * on request. Each IPG3901Behaviour it creates receives the caller's device information, both
 * registration callbacks and a single dictionary-backed UI metadata provider held by the factory.
 */
package com.gv.card.service.densite.IPG3901.service;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.behaviour.api.ServiceBehaviourFactory;
import com.gv.card.service.behaviour.api.UiMetadataProvider;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.densite.IPG3901.common.IPG3901Dictionary;
import com.gv.card.service.tracker.api.event.client.StatelessEventObserver;
import com.gv.card.service.tracker.api.event.client.StatelessEventRegistrationHandler;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Instantiate;
import org.apache.felix.ipojo.annotations.Provides;
import org.osgi.framework.VersionRange;

/**
 * These iPOJO annotations make the framework create one instance of this component and publish it
 * as a ServiceBehaviourFactory service.
 */
@Instantiate
@Component(name = IPG3901ServiceBehaviourFactory.COMPONENT_NAME)
@Provides
class IPG3901ServiceBehaviourFactory implements ServiceBehaviourFactory {

    public static final String COMPONENT_NAME = "IPG3901-168-2.2.1";

    /**
     * The lower bound is inclusive and the upper bound exclusive, so firmware 2.2.9 matches while
     * 2.3.0 does not.
     */
    private static final VersionRange FW_RANGE = new VersionRange("[2.2.1,2.3.0)");

    private static final int DEV_ID = 0xa8;

    /**
     * Created once in the constructor and shared by every behaviour built here.
     */
    private UiMetadataProvider uiMetadataProvider;

    /**
     * Default constructor, uses the IPG3901 dictionary as UI metadata provider
     */
    IPG3901ServiceBehaviourFactory() {
        this.uiMetadataProvider = new IPG3901Dictionary();
    }

    @Override
    public String getName() {
        return COMPONENT_NAME;
    }

    @Override
    public int getDevId() {
        return DEV_ID;
    }

    @Override
    public VersionRange getFirmwareRange() {
        return FW_RANGE;
    }

    @Override
    public ServiceBehaviour createServiceBehaviourInstance(
            DeviceInformationContainer deviceInformation,
            Function<StateObserver, StateHandler> stateRegistrationCallback,
            Function<StatelessEventObserver, StatelessEventRegistrationHandler> eventRegistrationCallback) {

        // Each call builds a new behaviour, but all of them receive the same uiMetadataProvider
        // instance.
        return new IPG3901Behaviour(
                deviceInformation,
                stateRegistrationCallback,
                eventRegistrationCallback,
                this.uiMetadataProvider
        );

    }

    @Override
    public UiMetadataProvider createUiMetadataProviderInstance() {
        // Despite the method name, this returns the shared provider rather than creating a new
        // one.
        return this.uiMetadataProvider;
    }


}
