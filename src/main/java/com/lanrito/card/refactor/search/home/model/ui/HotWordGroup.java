/*
 * Wraps one HotWord list as a standalone object; setHotWords stores the given reference and
 * returns this, and getHotWords returns null until set.
 */
package com.lanrito.card.refactor.search.home.model.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.bu.oper.bean.HotWord;

import java.util.List;

public class HotWordGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<HotWord> hotWords;

    public List<HotWord> getHotWords() {
        return hotWords;
    }

    public HotWordGroup setHotWords(List<HotWord> hotWords) {
        this.hotWords = hotWords;
        return this;
    }
}
