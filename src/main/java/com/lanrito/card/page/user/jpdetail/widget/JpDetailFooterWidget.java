/*
 * Provides the bottom buy bar of the detail page as an ActivityContentView. onCreateView inflates
 * the footer layout, and bindViews makes this widget the click handler of the buy container. A
 * click runs onClick, which calls notifyBuy, which forwards to the BuyListener registered through
 * setBuyListener. While no listener is registered, clicks do nothing.
 */
package com.lanrito.card.page.user.jpdetail.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.view.CpTextView;

public class JpDetailFooterWidget extends ActivityContentView implements View.OnClickListener, ScreenConstants {
    /**
     * Methods that begin with PatchProxy.proxy return early, without running their body, when it
     * reports isSupported through this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout buyLayout;
    private CpTextView buyText;
    private BuyListener listener;

    public JpDetailFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, viewGroup, params}, this, changeQuickRedirect, false, 17072, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflating with a null parent means the root's layout attributes are not turned into
        // layout params here.
        View contentView = inflater.inflate(R.layout.page_jp_detail_widget_footer, null);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17073, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // These lookups run only from onCreateView, so buyLayout and buyText stay null until the
        // view has been created.
        buyLayout = (LinearLayout) view.findViewById(R.id.llCouponBuy);
        buyText = (CpTextView) view.findViewById(R.id.tvBuyNow);
        // Clicks are taken on the container rather than on buyText.
        buyLayout.setOnClickListener(this);
        buyText.getPaint().setFakeBoldText(true);
        buyText.setTypeface(Typeface.DEFAULT_BOLD);
        buyText.setText("");
    }

    /**
     * Public, so the buy action can also be fired without a click; it does nothing until
     * setBuyListener has supplied a listener.
     */
    public void notifyBuy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17074, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onBuy();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns buy notifications off.
     */
    public void setBuyListener(BuyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17075, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        notifyBuy();
    }

    /**
     * Callback for the buy action, invoked through notifyBuy on each click of the buy container.
     */
    public interface BuyListener {
        void onBuy();
    }
}
