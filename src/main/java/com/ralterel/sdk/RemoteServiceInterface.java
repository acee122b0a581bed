/*
 * A marker interface extending IInterface with no members of its own.
 */
package com.ralterel.sdk;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
