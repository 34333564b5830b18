/*
 * Maps a numeric show reason and a created flag to the UIFrom value describing why the UI became
 * visible.
 */
package com.lanrito.card.refactor.search.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.common.configuration.ui.UIFrom;

/**
 * ui展示来源类型获取
 */
public class UiFromMapper {
  public static ChangeQuickRedirect changeQuickRedirect;

  public UiFromMapper() {
  }

  /**
   * Reason 1 splits on created into CREATE or START; reasons 2 and 3 ignore created; any other
   * number, including 0, gives UNKNOWN.
   */
  public static UIFrom resolveUiFrom(int showReason, boolean created) {
    switch (showReason) {
      case 1:
        return created ? UIFrom.SUPPORT_SHOW_TO_USER_CREATE : UIFrom.SUPPORT_SHOW_TO_USER_START;
      case 2:
        return UIFrom.SUPPORT_SHOW_TO_USER_PAGER_SELECT;
      case 3:
        return UIFrom.SUPPORT_SHOW_TO_USER_HIDDEN_CHANGE;
      default:
        return UIFrom.UNKNOWN;
    }
  }
}
