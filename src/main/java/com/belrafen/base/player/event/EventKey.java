package com.belrafen.base.player.event;

/**
 * Keys of the values event bundles carry.
 */
public interface EventKey {

    String INT_DATA = "int_data";
    String INT_ARG1 = "int_arg1";
    String INT_ARG2 = "int_arg2";
    String INT_ARG3 = "int_arg3";
    String SERIALIZABLE_DATA = "serializable_data";
}
