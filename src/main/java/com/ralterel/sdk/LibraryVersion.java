/*
 * Represents one fixed library version, 1.8.22, as a single comparable value. The constructor
 * checks each component against IntSpan(0, 255, 1) and stores them packed one byte apart, so
 * comparison, hashing and equality all use that packed int.
 */
package com.ralterel.sdk;

public final class LibraryVersion implements Comparable {
    public static final LibraryVersion INSTANCE = new LibraryVersion();
    public final int packedVersion;

    public LibraryVersion() {
        // Each component gets 8 bits in the packed value, so one outside 0 to 255 would spill into
        // its neighbour.
        if (!new IntSpan(0, 255, 1).contains(1) || !new IntSpan(0, 255, 1).contains(8) || !new IntSpan(0, 255, 1).contains(22)) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.22");
        }
        // 1.8.22 packed as (major << 16) | (minor << 8) | patch
        this.packedVersion = 67606;
    }

    @Override
    public final int compareTo(Object other) {
        LibraryVersion libraryVersion = (LibraryVersion) other;
        NullChecks.checkParameter(libraryVersion, "other");
        return this.packedVersion - libraryVersion.packedVersion;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Anything that is not a LibraryVersion, including null, is unequal; equal packed values
        // mean equal versions, matching hashCode.
        LibraryVersion libraryVersion = other instanceof LibraryVersion ? (LibraryVersion) other : null;
        if (libraryVersion == null) {
            return false;
        }
        return this.packedVersion == libraryVersion.packedVersion;
    }

    @Override
    public final int hashCode() {
        return this.packedVersion;
    }

    @Override
    public final String toString() {
        // Returns the literal text rather than unpacking packedVersion.
        return "1.8.22";
    }
}
