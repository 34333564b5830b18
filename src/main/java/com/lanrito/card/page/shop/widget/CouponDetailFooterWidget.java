/*
 * Builds a footer view from the footer container layout and forwards clicks on its controls to a
 * ShopEventListener. onCreateView inflates the layout and has ButterKnife fill mVsContent from it,
 * and onWidgetViewClick maps the clicked view's id to one listener method. Like the other classes
 * here, each overridden method first defers to PatchProxy when another body is registered.
 */
package com.lanrito.card.page.shop.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.ui.listener.ExListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.shop.coupon.ShopEventListener;

public class CouponDetailFooterWidget extends ActivityContentView implements ExListener, ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by the generated binding during onCreateView; it is null before that and again after
     * unbind.
     */
    @BindView(R.id.vsContent)
    ViewStub mVsContent;
    /**
     * 事件监听
     */
    private ShopEventListener listener;

    public void setListener(ShopEventListener listener) {
        this.listener = listener;
    }

    /**
     * Passes null to the ActivityContentView constructor; the Activity arrives later as the
     * onCreateView argument.
     */
    protected CouponDetailFooterWidget() {
        super(null);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, args}, this, changeQuickRedirect, false, 16396, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // With a null parent the root's layout_ attributes are not applied at inflation, so its
        // size comes from the container it is later added to.
        View rootView = activity.getLayoutInflater().inflate(R.layout.page_coupon_detail_widget_footer_container, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onWidgetViewClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16398, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // tvBuy and frBuy share one branch, and ids not listed fall to default and are ignored.
        switch (v.getId()) {
            case R.id.tvBuy:
            case R.id.frBuy:
                // Listener calls are skipped while no listener is set.
                if (listener != null) listener.onHide();
                break;

            case R.id.tvShare:
                if (listener != null) listener.onRefresh();
                break;

            case R.id.tvFav:
                if (listener != null) listener.onShow();
                break;

            case R.id.tvFootstrip:
                if (listener != null) listener.onDestroy();
                break;

            default:
                break;
        }
    }
}
