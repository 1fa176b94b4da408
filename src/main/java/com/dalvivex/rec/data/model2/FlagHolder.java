package com.dalvivex.rec.data.model2;

public class FlagHolder {

    final boolean value;

    /**
     * Immutable wrapper around one boolean value.
     */
    public FlagHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

}
