/*
 * A Listener subtype that adds no methods.
 */
package com.ralterel.sdk;

public interface Receiver extends Listener {
}
