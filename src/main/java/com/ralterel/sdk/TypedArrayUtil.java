package com.ralterel.sdk;

import android.content.res.TypedArray;

/**
 * Utility class for {@link TypedArray}.
 */
public abstract class TypedArrayUtil {
  /**
   * Returns the type of the value at the given index.
   *
   * @param arr The array from which to get the value type
   * @param index The index in the array at which to obtain the value type
   * @return the type of the value at the given index
   */
  public static int getTypeAt(TypedArray arr, int index) {
    // This passes straight through to TypedArray.getType, which requires API level 21.
    return arr.getType(index);
  }
}
