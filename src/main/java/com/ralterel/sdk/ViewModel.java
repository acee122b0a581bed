/*
 * An abstract base class with no members.
 */
package com.ralterel.sdk;

public abstract class ViewModel {
}
