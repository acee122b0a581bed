package com.ralterel.sdk;

/**
 * Provides a drawable state set.
 */
public interface DrawableStateProvider {
  /**
   * @return The current state set.
   */
  public int[] getState();
}
