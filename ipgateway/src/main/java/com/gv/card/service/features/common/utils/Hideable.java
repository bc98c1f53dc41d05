package com.gv.card.service.features.common.utils;

/**
 * Marks a part of a feature's controls that a card can hide.
 */
public interface Hideable {
}
