/*
 * A cell built on BaseUserScViewHolder with the shared page_user_sc_common_vh layout. It passes
 * the caller's editing flag and true to the base. The callback argument is not passed on. After
 * the base binding, it calls registerLongClick.
 */
package com.lanrito.card.bu.coupon.vh;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * ${用户中心 收藏}
 */

public class CouponUserCollectViewHolder extends BaseUserScViewHolder {
    public CouponUserCollectViewHolder(ViewGroup parent, Callback callback, boolean onEditing) {
        super(parent, R.layout.page_user_sc_common_vh, onEditing, true);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4719, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The base binding runs first, then registerLongClick is called on the bound cell.
        super.onBindItemView(view);
        registerLongClick();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
