package com.dalvivex.rec.data;

import com.dalvivex.rec.data.model2.MainThreadRelay;
import com.squareup.otto.Bus;

public class RelayModule {

    /**
     * Exposes the main-thread relay under its base relay type.
     */
    Bus asRelay(MainThreadRelay relay) {
        return relay;
    }


}
