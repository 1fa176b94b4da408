/*
 * Holds the Application passed at construction and hands it out, and gets a ContentResolver from
 * whichever Application the caller passes in.
 */
package com.dalvivex.rec;

import android.app.Application;
import android.content.ContentResolver;

public class AppModule {

  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  Application provideApplication() {
    return application;
  }

  ContentResolver provideContentResolver(Application app) {
    return app.getContentResolver();
  }
}
