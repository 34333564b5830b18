/*
 * Builds a light grey horizontal bar that asks the user to turn on notifications. It holds a close
 * icon on the left, a one-line message in the middle and a red "open" action on the right.
 * onCreateView creates these views in code, and the two tappable ones call back through the
 * ClickListener set with setListener.
 */
package com.lanrito.card.page.user.notify;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class CollectNotifyView extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read at tap time, so it may be set before or after the view is built; while it is null, taps
     * on either action are ignored.
     */
    private ClickListener listener;

    public CollectNotifyView(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... objects) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, container, objects}, this, changeQuickRedirect, false, 17841, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setBackgroundColor(0xFFF0F0F0);
        ImageView closeView = new ImageView(activity);
        closeView.setImageResource(R.drawable.ic_user_collect_coupon_notify_x);
        closeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon sits in a 33dp square with 13dp padding on each side, which leaves 7dp of width
        // for the drawable; CENTER_INSIDE scales the drawable down to fit that space without
        // cropping and never scales it up.
        closeView.setPadding(DensityUtils.dpToPx(activity,13),0,DensityUtils.dpToPx(activity,13),0);
        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17842, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(listener!=null) {
                    listener.onCloseClick();
                }
            }
        });
        contentView.addView(closeView, LayoutParamsUtils.createLinearGravityParams(DensityUtils.dpToPx(activity, 33), DensityUtils.dpToPx(activity, 33), 0));
        CpTextView textView = new CpTextView(activity);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes given in dip ignore the system font-scale setting, so the bar's text keeps a fixed
        // size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11.5f);
        textView.setTextColor(0xff666666);
        textView.setText("开启通知，降价后第一时间告诉你");
        // Text that does not fit ends in an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.addView(textView, LayoutParamsUtils.createLinearGravityParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity, 33), 1));
        CpTextView openView = new CpTextView(activity);
        openView.setGravity(Gravity.CENTER_VERTICAL);
        openView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11.5f);
        openView.setTextColor(0xFFFF3734);
        openView.setText("去开启");
        // The 14dp padding on each side widens the tap area around the short action text.
        openView.setPadding(DensityUtils.dpToPx(activity,14),0,DensityUtils.dpToPx(activity,14),0);
        openView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17843, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener!=null){
                    listener.onOpenClick();
                }
            }
        });
        contentView.addView(openView, LayoutParamsUtils.createLinearGravityParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(activity, 33), 0));
        return contentView;
    }


    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two tappable parts: onCloseClick for the close icon and onOpenClick for
     * the open action.
     */
    public interface ClickListener {
        void onCloseClick();

        void onOpenClick();
    }
}
