/*
 * An empty final class with no fields or methods.
 */
package com.ralterel.sdk;

public final class QualifiedKey {
}
