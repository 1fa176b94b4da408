package com.dalvivex.rec.data.model2;

public class BooleanObjectHolder {

    final Boolean value;

    /**
     * Unlike BooleanHolder, the value may be null.
     */
    public BooleanObjectHolder(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }

}
