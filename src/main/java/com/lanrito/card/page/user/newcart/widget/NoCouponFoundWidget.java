/*
 * Inflates the cart's no-coupon placeholder and forces its root to fill its container in both
 * directions. The content layout, tip image and tip text are looked up and kept in fields. onClick
 * passes any view it receives on to the base's widget click listener.
 */
package com.lanrito.card.page.user.newcart.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class NoCouponFoundWidget extends ActivityContentView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout contentLayout;
    private CpTextView emptyTipText;
    private ImageView tipImage;

    public NoCouponFoundWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, viewGroup, args}, this, changeQuickRedirect, false, 17728, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View avatarRootView = activity.getLayoutInflater().inflate(R.layout.page_cart_no_coupon_found_widget, (ViewGroup) null);
        // A root inflated with no parent has no layout params, so match_parent params are
        // created here, otherwise the existing ones are overwritten.
        ViewGroup.LayoutParams layoutParams = avatarRootView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Applied in both branches, so the root always ends up sized match_parent by match_parent.
        avatarRootView.setLayoutParams(layoutParams);
        this.contentLayout = (LinearLayout) avatarRootView.findViewById(R.id.llContent);
        this.tipImage = (ImageView) avatarRootView.findViewById(R.id.ivImageTip);
        this.emptyTipText = (CpTextView) avatarRootView.findViewById(R.id.tvEmptyTip);
        return avatarRootView;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17729, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Whatever view was tapped is forwarded as-is, with no filtering by id.
            callbackWidgetViewClickListener(v);
        }
    }

    /**
     * The body is empty, so calling this changes nothing in the widget.
     */
    public void setExpanded(boolean expand) {
    }
}
