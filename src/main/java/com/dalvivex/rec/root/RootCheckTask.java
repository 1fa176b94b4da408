package com.dalvivex.rec.root;

import android.os.AsyncTask;

import b.a.a.p;

import com.d.b.b_2;
import com.dalvivex.rec.data.model2.BooleanObjectHolder;

public class RootCheckTask extends AsyncTask<Void, Void, Boolean> {

    private final b_2 eventBus;

    public RootCheckTask(b_2 eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkRoot(params);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        postResult(aBoolean);
    }

    protected Boolean checkRoot(Void... params) {
        return p.a();
    }

    protected void postResult(Boolean hasRoot) {
        eventBus.c(new BooleanObjectHolder(hasRoot));
    }
}
