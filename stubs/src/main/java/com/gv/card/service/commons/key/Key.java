/*
 * Stand-in for the card service host's API (key library): not the host's code, only what this project calls.
 */
package com.gv.card.service.commons.key;

/**
 * A card parameter's name, made by {@link KeyWorker}.
 */
public final class Key {

    private final String name;

    Key(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    /**
     * The name of this parameter's info (its label, choices or range).
     */
    public String info() {
        return name + ".info";
    }
}
