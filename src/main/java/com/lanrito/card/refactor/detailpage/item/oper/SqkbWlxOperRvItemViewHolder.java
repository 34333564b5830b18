/*
 * Shows a single operation banner whose picture depends on whether the user both has a goods
 * invitation and is logged in. bindItem reads the operation result and the invitation flag from
 * the row data, logs them when logging is enabled, and calls updateOperView. updateOperView caches
 * the last computed invitation state in hasGoodInvitation. It redraws only when that state changes
 * or was never set, choosing the first or second entry of the operation list.
 */
package com.lanrito.card.refactor.detailpage.item.oper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.product.goods.bean.GoodsCouponDetailOperResult;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

/**
 * 运营位 ViewHolder
 */

public class SqkbWlxOperRvItemViewHolder extends BaseRvItemViewHolder {

    /**
     * Static hook for the PatchProxy.proxy check at the top of each method; a supported result
     * makes the method return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView coverImageView;


    /**
     * Last invitation-and-login state drawn; null means nothing has been recorded yet, so the
     * first bind with a non-null result always passes the change check.
     */
    private Boolean hasGoodInvitation = null;

    public SqkbWlxOperRvItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.sqkb_resource_oper_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 20193, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(itemView);
        coverImageView = (FrescoImageView)itemView.findViewById(R.id.aiv_cover);
    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder holder, int position, BaseRvItemViewHolderData data) {
        if (PatchProxy.proxy(new Object[]{adapter, holder, new Integer(position), data}, this, changeQuickRedirect, false, 20194, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        GoodsCouponDetailOperResult goodsCouponDetailOperResult = ObjectUtils.cast(data.getSerializableExtra(""), GoodsCouponDetailOperResult.class);
        boolean hasGoodsInvitation = data.getBooleanExtra("", false);

        if (Log2.isEnabled()) {
            Log2.logInfo("SqkbWlxOperRvItemViewHolder", "SqkbWlxOperRvItemViewHolder onBindViewHolder goodsCouponDetailOperResult : " + goodsCouponDetailOperResult + ", hasGoodsInvitation : " + hasGoodsInvitation +
                    ", mHasGoodInvitation : " + hasGoodInvitation +
                    ", (hasGoodsInvitation && UserLoginManager.getInstance().getYdjtCardUserAccount().isLogin())) : " + (hasGoodsInvitation && AccountManager.getInstance().getSessionStore().isLoggedIn()));
        }

        updateOperView(goodsCouponDetailOperResult, hasGoodsInvitation);
    }

    private void updateOperView(GoodsCouponDetailOperResult goodsCouponDetailOperResult, boolean hasGoodsInvitation) {
        if (PatchProxy.proxy(new Object[]{goodsCouponDetailOperResult, new Byte(hasGoodsInvitation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20195, new Class[]{GoodsCouponDetailOperResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: the first bind with invitation true and a logged-in session stores true and
        // draws entry 0. A repeat bind with the same state is skipped. After logout the state
        // turns false and entry 1 is drawn. A null result is also skipped.
        if (goodsCouponDetailOperResult != null && (hasGoodInvitation == null || hasGoodInvitation != (hasGoodsInvitation && AccountManager.getInstance().getSessionStore().isLoggedIn()))) {
            // The state is stored before the list size is checked, so a list with fewer than two
            // entries still records it, and later identical binds are skipped.
            hasGoodInvitation = (hasGoodsInvitation && AccountManager.getInstance().getSessionStore().isLoggedIn());
            List<Oper> list = goodsCouponDetailOperResult.getOpers();
            if (CollectionUtils.size(list) >= 2) {
                Oper data = null;
                if (hasGoodInvitation) {
                    data = list.get(0);
                } else {
                    data = list.get(1);
                }
                // Only a non-null entry for which isTypeWebView() is true gets its picture loaded
                // and a click listener; any other entry clears the image and hides the view with
                // GONE.
                if (data != null && data.isTypeWebView()) {
                    // The view is sized from the entry's picture width and height, passing the
                    // screen width and 48dp converted to pixels as the last two arguments.
                    ViewUtils.applyAspectSize(coverImageView, data.getPicWidth(), data.getPicHeight(), ScreenConstants.screenWidthPx, DensityUtils.dpToPx(coverImageView.getContext(), 48f));
                    coverImageView.setImageUriByLp(data.getPic());
                    coverImageView.setOnClickListener(this);
                    ViewUtils.setVisible(coverImageView);
                } else {
                    coverImageView.setImageUriByLp((String)null);
                    ViewUtils.setGone(coverImageView);
                }
            }
        } else {
            if (Log2.isEnabled()) {
                Log2.logInfo("SqkbWlxOperRvItemViewHolder", "SqkbWlxOperRvItemViewHolder invalidateOperView return!!!");
            }
        }
    }
}
