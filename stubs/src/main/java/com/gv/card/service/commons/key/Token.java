/*
 * Stand-in for the card service host's API (key library): not the host's code, only what this project calls.
 */
package com.gv.card.service.commons.key;

/**
 * The last part of a parameter name.
 */
public interface Token {

    String tokenName();

    boolean equalsName(String name);
}
