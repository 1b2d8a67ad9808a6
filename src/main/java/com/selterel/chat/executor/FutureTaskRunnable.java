/*
 * Runs a task, recording its thread, and cancels the attached Future once the task ends or throws.
 */
package com.selterel.chat.executor;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public class FutureTaskRunnable extends AtomicReference<Thread> implements Cancelable, Runnable {

    private Future future;
    private Runnable realTask;

    public FutureTaskRunnable(Runnable task) {
        this.realTask = task;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    @Override
    public void run() {
        try {
            lazySet(Thread.currentThread());
            realTask.run();
        } catch (Throwable ignore) {

        } finally {
            cancel();
        }
    }

    @Override
    public void cancel() {
        if (future != null && !future.isCancelled()) {
            // Interrupts only when called from a thread other than the recorded runner, so the
            // cancel from run's own finally passes false.
            future.cancel(Thread.currentThread() != get());
        }
    }
}
