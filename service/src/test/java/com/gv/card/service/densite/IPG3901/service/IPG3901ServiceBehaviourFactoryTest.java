/*
 * Checks the IPG3901 behaviour factory: which device id and firmware versions it matches, that
 * each behaviour it creates registers itself through both callbacks, that it hands out one
 * dictionary instance, and that the dictionary's keys all have distinct names.
 */
package com.gv.card.service.densite.IPG3901.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.behaviour.api.ServiceBehaviour;
import com.gv.card.service.commons.device.information.DeviceInformationContainer;
import com.gv.card.service.commons.key.Key;
import com.gv.card.service.densite.IPG3901.common.IPG3901Dictionary;
import com.gv.card.service.features.ipgateway.util.GatewayKeys;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.osgi.framework.Version;

public class IPG3901ServiceBehaviourFactoryTest {

    private final IPG3901ServiceBehaviourFactory factory = new IPG3901ServiceBehaviourFactory();

    @Test
    public void matchesTheCardAndGivesARegisteredBehaviourPerCardAndOneDictionary() {
        assertEquals(0xa8, factory.getDevId());
        // Together these four versions pin both ends of the range: 2.2.1 is inside and 2.2.0 is
        // not, and 2.2.9 is inside and 2.3.0 is not.
        assertTrue(factory.getFirmwareRange().includes(Version.parseVersion("2.2.1")));
        assertTrue(factory.getFirmwareRange().includes(Version.parseVersion("2.2.9")));
        assertFalse(factory.getFirmwareRange().includes(Version.parseVersion("2.3.0")));
        assertFalse(factory.getFirmwareRange().includes(Version.parseVersion("2.2.0")));

        List<Object> registered = new ArrayList<>();
        ServiceBehaviour first = create(registered);
        ServiceBehaviour second = create(registered);
        assertNotSame(first, second);
        // Each create call adds the new behaviour twice, once per callback, so two cards give
        // first, first, second, second in call order.
        assertEquals(List.of(first, first, second, second), registered);

        assertTrue(factory.createUiMetadataProviderInstance() instanceof IPG3901Dictionary);
        // Repeated calls return the same instance rather than a new dictionary each time.
        assertSame(factory.createUiMetadataProviderInstance(), factory.createUiMetadataProviderInstance());
    }

    /**
     * Both callbacks record the observer they receive and return null as the host handler.
     */
    private ServiceBehaviour create(List<Object> registered) {
        return factory.createServiceBehaviourInstance(new DeviceInformationContainer(),
                observer -> {
                    registered.add(observer);
                    return null;
                },
                observer -> {
                    registered.add(observer);
                    return null;
                });
    }

    @Test
    public void everyKeyOfTheDictionaryNamesItsOwnParameter() throws Exception {
        IPG3901Dictionary dictionary = (IPG3901Dictionary) factory.createUiMetadataProviderInstance();
        List<Key> keys = new ArrayList<>(List.of(dictionary.getTestPattern()));
        // Each public method of GatewayKeys is invoked on the dictionary with no arguments.
        // Results that are a Key or a Key array are collected, and any other result is skipped.
        for (Method getter : GatewayKeys.class.getMethods()) {
            Object value = getter.invoke(dictionary);
            if (value instanceof Key) {
                keys.add((Key) value);
            } else if (value instanceof Key[]) {
                keys.addAll(List.of((Key[]) value));
            }
        }
        Set<String> names = new HashSet<>();
        for (Key key : keys) {
            // names.add returns false for a name already seen, so the first repeated name fails
            // with that name in the message.
            assertTrue("twice: " + key.name(), names.add(key.name()));
        }
        // The expected count works out to 6 + 6 + 645 = 657 names, so a missing or extra key fails
        // here even when no name repeats.
        assertEquals(6 + 3 * 2 + 43 * 15, names.size());
    }
}
