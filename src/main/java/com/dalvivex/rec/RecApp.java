/*
 * Application class that sets up crash reporting, leak detection and logging, then builds the
 * dependency graph and one recording subcomponent that last as long as the process. Other code
 * reaches both through fromContext and the two getters.
 */
package com.dalvivex.rec;

import android.content.Context;

import com.activeandroid.app.Application;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.dalvivex.rec.data.log.NullLogTree;
import com.dalvivex.rec.data.log.RemoteLogTree;
import com.dalvivex.rec.recording.RecModule;
import com.dalvivex.rec.recording.RecServiceComponent;
import com.squareup.leakcanary.LeakCanary;

import io.fabric.sdk.android.Fabric;
import timber.log.Timber;

public class RecApp extends Application {

  private AppComponent appComponent;
  private RecServiceComponent recordingComponent;

  /**
   * Kept only in memory, so it is false on each process start until setPro is called.
   */
  private boolean pro;

  public boolean isPro() {
    return pro;
  }

  public void setPro(boolean pro) {
    this.pro = pro;
    Crashlytics.getInstance().core.setBool("PRO", pro);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    LeakCanary.install(this);
    CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(false).build();
    Fabric.with(this, new Crashlytics.Builder().core(core).build());

    Timber.plant(new RemoteLogTree());
    Timber.plant(new NullLogTree());
    initComponents();
  }

  private void initComponents() {
    appComponent = DaggerAppComponent.builder()
        .appModule(new AppModule(this))
        .build();
    // Created once, so anything that obtains it through getRecordingComponent shares its cached
    // recorder and controller.
    recordingComponent = getAppComponent().createRecordingComponent(new RecModule());
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }

  public RecServiceComponent getRecordingComponent() {
    return recordingComponent;
  }

  public static RecApp fromContext(Context context) {
    // Throws ClassCastException if the application isn't a RecApp.
    return (RecApp) context.getApplicationContext();
  }
}
