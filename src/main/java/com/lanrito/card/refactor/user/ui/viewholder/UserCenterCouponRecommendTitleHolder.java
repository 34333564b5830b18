/*
 * Shows the title row of the coupon recommendation section. onBindItemView looks up the title text
 * view once, and bind copies the model's title into it.
 */
package com.lanrito.card.refactor.user.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.user.model.ui.UserCenterCouponRecommendTitle;

public class UserCenterCouponRecommendTitleHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;

    public UserCenterCouponRecommendTitleHolder(ViewGroup parent) {
        super(parent, R.layout.user_center_module_coupon_recommend);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21609, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // bind relies on this lookup having run first.
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void bind(UserCenterCouponRecommendTitle recommendTitle) {
        if (PatchProxy.proxy(new Object[]{recommendTitle}, this, changeQuickRedirect, false, 21610, new Class[]{UserCenterCouponRecommendTitle.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null model returns early, so a reused holder keeps the title text it showed before.
        if (recommendTitle == null) {
            return;
        }
        titleView.setText(recommendTitle.getTitle());
    }
}
