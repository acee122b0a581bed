/*
 * Abstract type that joins SqliteStatementHolder and CloseableResource and declares no members of
 * its own.
 */
package com.ralterel.sdk;

public abstract class BaseCallbackHolder implements SqliteStatementHolder, CloseableResource {
}
