/*
 * Shared by all callers. A cached pool starts threads on demand and reuses idle ones.
 */
package com.valberex.tomato.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread pool for database and file work.
 */
public class ExecutorUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
