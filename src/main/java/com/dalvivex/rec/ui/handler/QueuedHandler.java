package com.dalvivex.rec.ui.handler;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

/**
 * A handler that can resume and pause the handling of messages.
 * It works by queueing messages between calls to pause and resume.
 * The queue is drained when resume is called.
 *
 */
public abstract class QueuedHandler extends Handler {

    /**
     * Holds copies made in handleMessage, oldest first; only resume empties it.
     */
    final Vector queue = new Vector();
    private boolean paused;

    //process the queue here
    public final void resume() {
        // Cleared before draining so the replayed messages reach process instead of being queued
        // again.
        paused = false;
        while (!queue.isEmpty()) {
            Message msg = (Message) queue.elementAt(0);
            queue.removeElementAt(0);
            sendMessage(msg);
        }
    }

    //queue incoming messages until resume is called
    public final void pause() {
        paused = true;
    }

    //allow the worker (subclass) to define what messages might need to be queued
    protected abstract boolean shouldQueue(Message msg);

    //allow the worker to define how to handle the messages
    protected abstract void process(Message message);

    @Override
    public final void handleMessage(Message msg) {
        if (paused) {
            if (shouldQueue(msg)) {
                // The incoming Message is recycled after handleMessage returns, so a copy must be
                // kept instead of the original.
                Message queueable = new Message();
                queueable.copyFrom(msg);
                queue.add(queueable);
            }
        } else process(msg);
    }

}
