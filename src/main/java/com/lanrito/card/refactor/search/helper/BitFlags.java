/*
 * Static helpers that test, set and clear bits in an int flag set.
 */
package com.lanrito.card.refactor.search.helper;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 位操作工具
 */
public class BitFlags {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * True if any bit of the mask is set: hasFlag(6, 2) is true because 6 & 2 = 2, and a multi-bit
   * mask passes on a single overlap.
   */
  public static boolean hasFlag(int flagBits, int flagComparison) {
    return (flagBits & flagComparison) != 0;
  }

  public static int addFlag(int flagBits, int flagToSet) {
    return flagBits | flagToSet;
  }

  /**
   * Clears only the given bits: removeFlag(7, 2) gives 7 & ~2 = 5.
   */
  public static int removeFlag(int flagBits, int flagToRemove) {
    return flagBits & ~flagToRemove;
  }
}
