package com.lg.smartinverterpayback.lcc.data;

/**
 * Common type for items shown by the list adapter.
 */
public interface LccAppData {
}
