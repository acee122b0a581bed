/*
 * A mutable slot for the ExecutorService, which stays null until assigned.
 */
package com.ralterel.sdk;

import java.util.concurrent.ExecutorService;

/**
 * Holds the executor service that DispatchTasks are submitted to.
 */
public final class TaskScheduler {
    public ExecutorService executorService;
}
