/*
 * Exposes the BatchOwner of its child through getChildOwner.
 */
package com.ralterel.sdk;

public interface Session {
    BatchOwner getChildOwner();
}
