/*
 * Base class for an icon behaviour bound to one IconHost for its whole life; subclasses define
 * tearDown.
 */
package com.ralterel.sdk;

/**
 * Base of the icon behaviours of an IconHost.
 */
public abstract class IconDelegate {
    public final IconHost host;

    public IconDelegate(IconHost host) {
        this.host = host;
    }

    public abstract void tearDown();
}
