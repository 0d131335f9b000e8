package com.privetix.designpattern.clean.domain.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared pool of background threads.
 */
public class BackgroundExecutor implements Executor {
    /**
     * One pool for all instances; a cached pool starts a new thread whenever none is idle, so
     * tasks never wait in a queue.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        POOL.execute(command);
    }
}
