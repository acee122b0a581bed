package com.ralterel.sdk;

/**
 * Provides a NodeInfo.
 */
public interface  NodeInfoProvider {
    /**
     * Returns the NodeInfo this object supplies.
     */
    NodeInfo getNodeInfo();
}
