/*
 * Bundles search data: a hot-word operation slot, a right-side operation slot and a list of
 * recommended words. Two checks report what is present: hasOper looks only at the hot-word slot,
 * and hasRecWord reports whether the word list holds at least one entry.
 */
package com.lanrito.card.page.main.home.newest.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance fails if any non-null field holds an object that is not
 * Serializable.
 */
public class HomeTitleSearchRecWord implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 热词运营位
     */
    private HotWord hotOper;
    /**
     * 右侧运营位
     */
    private Oper rightOper;
    /**
     * 搜索推荐词
     */
    private List<SearchWord> recWord;

    public HotWord getHotOper() {
        return hotOper;
    }

    public void setHotOper(HotWord hotOper) {
        this.hotOper = hotOper;
    }

    public Oper getRightOper() {
        return rightOper;
    }

    public void setRightOper(Oper rightOper) {
        this.rightOper = rightOper;
    }

    public List<SearchWord> getRecWord() {
        return recWord;
    }

    public void setRecWord(List<SearchWord> recWord) {
        this.recWord = recWord;
    }

    /**
     * Ignores rightOper: true when only hotOper is set, false when only rightOper is set.
     */
    public boolean hasOper() {
        return hotOper != null;
    }

    public boolean hasRecWord() {
        // If a Robust patch supports this method, its boxed Boolean replaces the computed answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11744, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !CollectionUtils.isEmpty(recWord);
    }

}
