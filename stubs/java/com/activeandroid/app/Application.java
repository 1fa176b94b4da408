// Stand-in for ActiveAndroid's com.activeandroid.app.Application (no registry serves ActiveAndroid):
// opens the app's database when the application is created.
package com.activeandroid.app;

import com.activeandroid.Cache;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Cache.initialize(this);
    }
}
