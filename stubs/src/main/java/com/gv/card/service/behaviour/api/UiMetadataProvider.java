/*
 * Stand-in for the card service host's API (behaviour API): not the host's code, only what this project calls.
 */
package com.gv.card.service.behaviour.api;

/**
 * Describes a card's parameters to the user interface.
 */
public interface UiMetadataProvider {
}
