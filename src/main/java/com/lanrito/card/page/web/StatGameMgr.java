/*
 * Keeps one process-wide list of game names from open game pages and reports an analytics event
 * whenever an add leaves two or more names in it. BrowserFra calls appendGame on creation and
 * remove on destroy, and release empties the list. The list is plain ArrayList state shared by
 * every caller through getInstance.
 */
package com.lanrito.card.page.web;

import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.ArrayList;

public class StatGameMgr {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final StatGameMgr mInstance = new StatGameMgr();
    private final int STAT_SIZE = 2;
    /**
     * Duplicates are allowed, so opening the same game twice counts as two entries.
     */
    private ArrayList<String> mGameList = new ArrayList<>();

    private StatGameMgr() {
    }

    public static StatGameMgr getInstance() {
        return mInstance;
    }

    public void appendGame(String game, PingbackPage pingbackPage) {
        Object[] objArr = {game, pingbackPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class, PingbackPage.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17900, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty names are neither stored nor reported.
        if (StringUtils.isEmpty((CharSequence) game)) {
            return;
        }
        this.mGameList.add(game);
        // An event is sent only on add; remove never sends one.
        statGameEvent(pingbackPage);
    }

    public void remove(String game) {
        Object[] objArr = {game};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17901, clsArr, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty((CharSequence) game)) {
            return;
        }
        // ArrayList.remove(Object) drops only the first equal entry, so after one remove a
        // duplicate still remains.
        this.mGameList.remove(game);
    }

    // Reports an event once two or more games are open at the same time.
    private void statGameEvent(PingbackPage pingbackPage) {
        Object[] objArr = {pingbackPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {PingbackPage.class};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17902, clsArr, Void.TYPE).isSupported) {
            return;
        }
        int size = this.mGameList.size();
        // Example: with [a] nothing is sent; adding b gives size 2 and sends the name a:b.
        if (size < 2) {
            return;
        }
        String join = ListUtils.join(this.mGameList, ":");
        StatBuilder.basic().eventName("game_open_count").baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "")).putExtend("size", Integer.valueOf(size)).putExtend("name", (Object) join).send();
    }

    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 17903, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Clears all names without sending any event.
        this.mGameList.clear();
    }
}
