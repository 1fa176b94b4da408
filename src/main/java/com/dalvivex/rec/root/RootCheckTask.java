/*
 * Checks on a background thread whether a superuser shell is available and posts the answer as a
 * SuResultEvent on the event bus.
 */
package com.dalvivex.rec.root;

import android.os.AsyncTask;

import eu.chainfire.libsuperuser.Shell;

import com.squareup.otto.Bus;
import com.dalvivex.rec.data.bus.SuResultEvent;

public class RootCheckTask extends AsyncTask<Void, Void, Boolean> {

    private final Bus eventBus;

    public RootCheckTask(Bus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Kept off the main thread because the su check can block while the shell starts.
        return checkRoot(params);
    }

    @Override
    protected void onPostExecute(Boolean hasRoot) {
        // AsyncTask calls this on the main thread, so bus subscribers receive the event there.
        postResult(hasRoot);
    }

    /**
     * Check and delivery are protected methods, so a subclass can replace either one.
     */
    protected Boolean checkRoot(Void... params) {
        return Shell.SU.available();
    }

    protected void postResult(Boolean hasRoot) {
        eventBus.post(new SuResultEvent(hasRoot));
    }
}
