/*
 * An empty abstract class that declares no members of its own.
 */
package com.ralterel.sdk;

public abstract class AbstractMarker {
}
