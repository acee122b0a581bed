/*
 * Factory that builds a component from the given source.
 */
package com.ralterel.sdk;

public interface ComponentCreator {
    Object create(ComponentSource componentSource);
}
