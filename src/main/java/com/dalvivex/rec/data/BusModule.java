package com.dalvivex.rec.data;

import com.dalvivex.rec.data.bus.MainThreadBus;
import com.squareup.otto.Bus;

/**
 * Anyone asking for Bus gets the main-thread bus.
 */
public class BusModule {

    /**
     * Exposes the main-thread bus under its base bus type.
     */
    Bus provideBus(MainThreadBus bus) {
        return bus;
    }


}
