/*
 * Shows a login prompt row in a follow list. onBindItemView finds the label and the button and
 * registers the holder as the button's click listener, bindData casts the item and fills the label
 * with a styled sentence, and a button click goes through openLogin to the adapter listener's
 * onLoginClick. Each method with a PatchProxy guard returns without running its body when the
 * proxy reports the call as supported.
 */
package com.lanrito.card.page.user.follow.ui.vh;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUserLogin;
import com.lanrito.card.page.user.follow.ui.adapter.listener.FollowAdapterListener;
import com.lanrito.card.view.CpTextView;

public class FollowUserLoginViewHolder extends BaseProductViewHolder {
    /**
     * Passed to each PatchProxy.proxy call in this class together with a per-method number, so a
     * supported proxy can take over that one method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CpTextView emptyLabelView;
    private CpTextView loginButton;

    @Override
    public void bindData(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16835, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast is the only check on the item: a non-FollowUserLogin item throws
        // ClassCastException, and bindLoginTip does not read its fields.
        bindLoginTip((FollowUserLogin) obj);
    }

    public FollowUserLoginViewHolder(ViewGroup viewGroup, FollowAdapterListener listener) {
        super(viewGroup, R.layout.page_fp_product_login, listener);
    }

    @Override
    public void onBindItemView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16831, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both views are cached here and must exist before bindLoginTip runs, since it writes to
        // emptyLabelView.
        this.emptyLabelView = (CpTextView) view.findViewById(R.id.tv_empty_label);
        this.loginButton = (CpTextView) view.findViewById(R.id.tv_login_tb);
        this.loginButton.setOnClickListener(this);
    }

    public void openLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is stored with a broader type, so only a FollowAdapterListener gets the
        // login event; with any other listener a click does nothing.
        if (this.listener != null && (this.listener instanceof FollowAdapterListener)) {
            ((FollowAdapterListener) this.listener).onLoginClick();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16833, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        openLogin();
    }

    public void bindLoginTip(FollowUserLogin followUserLogin) {
        if (PatchProxy.proxy(new Object[]{followUserLogin}, this, changeQuickRedirect, false, 16834, new Class[]{FollowUserLogin.class}, Void.TYPE).isSupported) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Three spans are appended in order: the two outer parts share size 13 and the value
        // -13553356, while the middle words use size 14, the value -40161 and the true style flag,
        // so they stand apart from the rest of the sentence.
        spannableStringBuilder.append(SpanUtils.createSpannableWithSize("登录即可第一时间查看", 13, -13553356)).append(SpanUtils.createSpannableWithStyle(" 上新降价 ", 14, -40161, true)).append(SpanUtils.createSpannableWithSize("商品", 13, -13553356));
        this.emptyLabelView.setText(spannableStringBuilder);
    }
}
