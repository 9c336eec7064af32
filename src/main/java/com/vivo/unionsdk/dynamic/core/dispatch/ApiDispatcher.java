package com.vivo.unionsdk.dynamic.core.dispatch;

import android.content.Context;

import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds the game's calls until the client is inited, then runs them on the main thread, one per
 * task, in order.
 */
public class ApiDispatcher {

    final Queue<PendingApiCall> queue = new ConcurrentLinkedQueue<>();
    volatile ISdkClient client;
    /**
     * Guarded by this. It is true while a queue task is scheduled or the client is being inited,
     * so only one task runs at a time.
     */
    private boolean running;

    public void enqueue(PendingApiCall call) {
        // Added before the lock is taken. Either this check sees no task running and starts one,
        // or the running task's scheduleNext finds the call.
        queue.add(call);
        synchronized (this) {
            if (client != null && !running) {
                scheduleNext();
            }
        }
    }

    synchronized void scheduleNext() {
        // Drops to false when the queue is empty or there is no client, so the next enqueue starts
        // the queue again.
        running = client != null && !queue.isEmpty();
        if (running) {
            ThreadUtils.runOnUiThread(new ApiQueueTask(this));
        }
    }

    /**
     * A new init: calls wait for the new client instead of running on the old one.
     */
    public synchronized void reset() {
        // Queued calls are kept and run on the client passed to the next initClient.
        client = null;
    }

    /**
     * Inits the client first; the queued calls run after it.
     */
    public synchronized void initClient(ISdkClient client, Context context, String pkgName, Map params, SdkInitCallback initCallback, InitCallback initConfigCallback) {
        this.client = client;
        // InitSdkTask schedules the queued calls once the client is inited.
        running = true;
        // Posted to the main thread, so the queued calls run after the client's init there.
        ThreadUtils.runOnUiThread(new InitSdkTask(this, context, pkgName, params, initCallback, initConfigCallback));
    }
}
