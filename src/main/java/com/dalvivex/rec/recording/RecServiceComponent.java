/*
 * Component for the recording graph: it injects a RecService, supplies the RootCheckTask that
 * RootRecordingController fetches on each capture, and creates a UI component from an
 * ActivityModule.
 */
package com.dalvivex.rec.recording;

import com.dalvivex.rec.RecService;
import com.dalvivex.rec.root.RootCheckTask;
import com.dalvivex.rec.ui.di.ActivityModule;
import com.dalvivex.rec.ui.di.ComponentProvider;

public interface RecServiceComponent {
    void injectService(RecService service);

    RootCheckTask getRootCheckTask();

    ComponentProvider createUiComponent(ActivityModule module);
}
