/*
 * Marker interface that adds no members, so an implementer meets exactly the ValueSupplier
 * contract.
 */
package com.ralterel.sdk;

public interface WrappedSupplier extends ValueSupplier {
}
