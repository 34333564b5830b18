/*
 * Runs a chain of responsibility. dispatch hands popup info to the first handler, in order of
 * addition, whose accepts returns true, and remembers that handler. reset and isHandling act only
 * on the remembered handler. Each method returns the patch proxy's result instead of running its
 * body when the proxy reports support.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.api.chain;

import android.util.Log;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHandler;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;

import java.util.ArrayList;
import java.util.List;

public class TitleSearchChain {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 任务处理链
     */
    private List<TitleSearchHandler> handlers = new ArrayList<>();
    /**
     * Set only by dispatch and cleared by reset; a dispatch that no handler accepts leaves the
     * earlier handler in place.
     */
    private TitleSearchHandler currentHandler;

    public TitleSearchChain addHandler(TitleSearchHandler saoHandler) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{saoHandler}, this, changeQuickRedirect, false, 19542, new Class[]{TitleSearchHandler.class}, TitleSearchChain.class);
        if (result.isSupported) {
            return (TitleSearchChain) result.result;
        }
        // Null is ignored, so the list holds only real handlers; adding the same handler twice
        // keeps both entries.
        if (saoHandler == null) {
            return this;
        }

        handlers.add(saoHandler);
        return this;
    }

    public void dispatch(SearchPopupInfo searchPopupInfo) {

        if (PatchProxy.proxy(new Object[]{searchPopupInfo}, this, changeQuickRedirect, false, 19543, new Class[]{SearchPopupInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (CollectionUtils.isEmpty(handlers)) {
            return;
        }

        // Order of addition is priority: if A and then B both accept, only A handles the info and
        // B is never asked.
        for (TitleSearchHandler sh : handlers) {
            if (sh.accepts(searchPopupInfo)) {
                if (Log2.isEnabled()) {
                    Log.d("T_S_LOG", "标搜弹窗责任链：命中" + sh);
                }

                sh.handle(searchPopupInfo);
                currentHandler = sh;
                break;
            }
        }
    }


    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19544, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (currentHandler != null) {
            currentHandler.reset();
            currentHandler = null;
        }

    }

    public boolean isHandling() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19545, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False when no dispatch has matched since the last reset; otherwise the recorded handler
        // decides.
        return currentHandler != null && currentHandler.isHandling();
    }
}
