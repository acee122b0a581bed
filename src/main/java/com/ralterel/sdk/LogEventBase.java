/*
 * Empty abstract base class for log event types.
 */
package com.ralterel.sdk;

public abstract class LogEventBase {
}
