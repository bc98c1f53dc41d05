/*
 * Stand-in for the card service host's API (key library): not the host's code, only what this project calls.
 */
package com.gv.card.service.commons.key;

/**
 * Builds keys: {@code KeyWorker.filter(filter, instance).token(token)}.
 */
public final class KeyWorker {

    private final String prefix;

    private KeyWorker(String prefix) {
        this.prefix = prefix;
    }

    /**
     * @param instance the instance, such as a gateway index, or null for a card-wide key
     */
    public static KeyWorker filter(Filter filter, String instance) {
        return new KeyWorker(instance == null ? filter.filterName() : filter.filterName() + "." + instance);
    }

    /**
     * The key named filter name, instance (when not null) and token name, joined by dots.
     */
    public Key token(Token token) {
        return new Key(prefix + "." + token.tokenName());
    }
}
