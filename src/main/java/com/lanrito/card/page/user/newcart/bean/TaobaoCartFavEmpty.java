/*
 * Marks an empty-state row, with isCollect telling the favourites empty state apart from the other
 * kind. The private constructor means instances come only from getEmptyNode, which creates a new
 * node on each call unless a patch supplies one.
 */
package com.lanrito.card.page.user.newcart.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * TaobaoCartFavEmpty
 */
public class TaobaoCartFavEmpty implements IKeepSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isCollect;//是否是收藏Empty

    private TaobaoCartFavEmpty(boolean isCollect){
        this.isCollect = isCollect;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public static TaobaoCartFavEmpty getEmptyNode(boolean isCollect){
        // The boolean is boxed as a Byte of 1 or 0 for the hook, while the Class array still
        // declares boolean.class as the parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isCollect ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17508, new Class[]{boolean.class}, TaobaoCartFavEmpty.class);
        if(result.isSupported){
            return (TaobaoCartFavEmpty) result.result;
        }
        return new TaobaoCartFavEmpty(isCollect);
    }

}
