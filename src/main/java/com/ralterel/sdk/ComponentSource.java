/*
 * Marker interface with no methods, passed to ComponentCreator.create.
 */
package com.ralterel.sdk;

public interface ComponentSource {
}
