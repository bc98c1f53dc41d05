package com.gv.card.service.features.common.utils;

/**
 * Something shown to the user by its name.
 */
public interface Named {

    String getName();
}
