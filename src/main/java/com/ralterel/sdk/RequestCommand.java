/*
 * An enum whose only constant is CANCEL.
 */
package com.ralterel.sdk;

public enum RequestCommand {
    CANCEL
}
