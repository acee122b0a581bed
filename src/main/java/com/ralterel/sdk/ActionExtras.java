package com.ralterel.sdk;

/**
 * The command an accessibility action runs.
 */
public interface ActionExtras {
}
