/*
 * Runs at most one queued API call against the dispatcher's client, then calls scheduleNext; with
 * no client nothing is polled and the call stays queued.
 */
package com.vivo.unionsdk.dynamic.core.dispatch;

import com.vivo.unionsdk.utils.SafetyTask;

class ApiQueueTask extends SafetyTask {

    final ApiDispatcher dispatcher;

    ApiQueueTask(ApiDispatcher apiDispatcher) {
        this.dispatcher = apiDispatcher;
    }

    @Override
    public void doTask() {
        if (this.dispatcher.client != null && !this.dispatcher.queue.isEmpty()) {
            this.dispatcher.queue.poll().execute(this.dispatcher.client);
        }
        this.dispatcher.scheduleNext();
    }
}
