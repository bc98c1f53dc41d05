/*
 * Stand-in for the card service host's API (state tracker API): not the host's code, only what this project calls.
 */
package com.gv.card.service.tracker.api.state.client;

/**
 * Observes a card's state.
 */
public interface StateObserver {
}
