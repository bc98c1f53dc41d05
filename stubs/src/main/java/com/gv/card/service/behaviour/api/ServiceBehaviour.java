/*
 * Stand-in for the card service host's API (behaviour API): not the host's code, only what this project calls.
 */
package com.gv.card.service.behaviour.api;

/**
 * The behaviour that a factory creates for one detected card.
 */
public interface ServiceBehaviour {
}
