/*
 * Runnable posted by ToastLogger that shows its text as a long toast, using the logger's context,
 * when it runs.
 */
package com.dalvivex.rec.data.log;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final ToastLogger owner;
    final String text;

    ToastRunnable(ToastLogger owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(owner.context, text, Toast.LENGTH_LONG).show();
    }

}
