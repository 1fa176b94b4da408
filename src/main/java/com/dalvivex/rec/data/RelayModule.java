package com.dalvivex.rec.data;

import com.dalvivex.rec.data.model2.MainThreadRelay;

public class RelayModule {

    /**
     * Exposes the main-thread relay under its base relay type.
     */
    com.d.b.b_2 asRelay(MainThreadRelay relay) {
        return relay;
    }


}
