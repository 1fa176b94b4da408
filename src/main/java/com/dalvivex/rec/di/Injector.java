/*
 * Static helpers that fetch dependency-injection components from the application object reached
 * through a context.
 */
package com.dalvivex.rec.di;

import android.app.Activity;
import android.content.Context;

import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.recording.RecServiceComponent;
import com.dalvivex.rec.ui.di.ActivityModule;
import com.dalvivex.rec.ui.di.UiInjector;

public final class Injector {
    public static RecServiceComponent getRecordingComponent(Context context) {
        return RecApp.fromContext(context).getRecordingComponent();
    }

    public static UiInjector getActivityComponent(Activity activity) {
        // Builds a new UI subcomponent on each call, tied to this activity through an
        // ActivityModule.
        return getRecordingComponent(activity)
                .createUiComponent(new ActivityModule(activity)).component();
    }
}
