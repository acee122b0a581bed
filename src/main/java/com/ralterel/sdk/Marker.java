/*
 * It declares no methods, so implementing it only gives a type to test for.
 */
package com.ralterel.sdk;

public interface Marker {
}
