package com.dalvivex.rec.data.model2;

public class IntHolder {

    private final int value;

    /**
     * Immutable wrapper around one int value.
     */
    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
