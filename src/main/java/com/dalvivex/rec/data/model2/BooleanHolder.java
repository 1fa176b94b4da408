package com.dalvivex.rec.data.model2;

public class BooleanHolder {

    final boolean value;

    /**
     * Immutable wrapper around one boolean value.
     */
    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

}
