/*
 * Empty ServiceRegistry implementation with no members.
 */
package com.ralterel.sdk;

public final class DefaultServiceRegistry implements ServiceRegistry {
}
