package com.ralterel.sdk;

/**
 * Holds a single constant that never reflects later changes in processor availability.
 */
public abstract class ProcessorInfo {
    /**
     * The number of processors available to the JVM, read once when this class is initialized.
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
