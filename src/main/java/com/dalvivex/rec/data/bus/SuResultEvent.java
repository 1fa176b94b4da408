package com.dalvivex.rec.data.bus;

public class SuResultEvent {

    final Boolean value;

    /**
     * The root check result, which may be null.
     */
    public SuResultEvent(Boolean value) {
        this.value = value;
    }

    /**
     * May return null. Unboxing it into a boolean throws NullPointerException.
     */
    public Boolean getValue() {
        return value;
    }

}
