/*
 * Exposes one entry point: building a recording subcomponent from a given RecModule.
 */
package com.dalvivex.rec;

import com.dalvivex.rec.recording.RecModule;
import com.dalvivex.rec.recording.RecServiceComponent;

/**
 * Application-wide dependency graph.
 */
public interface AppComponent {

  RecServiceComponent createRecordingComponent(RecModule module);
}
