package com.ralterel.sdk;

/**
 * Receives the events of a menu popup.
 */
public interface PopupCallback {
}
