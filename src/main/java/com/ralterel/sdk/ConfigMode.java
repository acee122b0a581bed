/*
 * Configuration mode enum whose only value is DEFAULT.
 */
package com.ralterel.sdk;

public enum ConfigMode {
    DEFAULT
}
