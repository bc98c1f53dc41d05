/*
 * Stand-in for the card service host's API (event tracker API): not the host's code, only what this project calls.
 */
package com.gv.card.service.tracker.api.event.client;

/**
 * Observes a card's stateless events.
 */
public interface StatelessEventObserver {
}
