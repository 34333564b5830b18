/*
 * Shows a centred tip, an icon above a grey text, inside a full-width block 277dp tall.
 * onCreateView builds the views, and the setters only record resource ids. show applies those ids
 * to the views before showing, and gone clears them before hiding.
 */
package com.lanrito.card.page.user.notify;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.view.CpTextView;

public class NotifyTipView extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both are assigned only in onCreateView, so show and gone need the view to have been built
     * first.
     */
    private ImageView icon;
    private CpTextView textView;
    /**
     * Stored ids take effect only on the next show call; changing them while the tip is showing
     * leaves the views as they are.
     */
    private int iconRes;
    private int textRes;

    public NotifyTipView(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... objects) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, container, objects}, this, changeQuickRedirect, false, 17838, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        LinearLayout contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        icon = new ImageView(getActivity());
        LinearLayout.LayoutParams lp = LayoutParamsUtils.createLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.addView(icon, lp);
        textView = new CpTextView(getActivity());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(0xFF999999);
        ViewGroup.MarginLayoutParams textLp = LayoutParamsUtils.createLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts a 10dp gap, converted to pixels, between the icon and the text.
        textLp.topMargin = DensityUtils.dpToPx(activity,10);
        contentView.addView(textView, textLp);

        FrameLayout frame = new FrameLayout(activity);
        FrameLayout.LayoutParams fLp = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The icon-and-text column is centred both ways inside the frame, whose own params ask for
        // full width and a fixed 277dp height.
        fLp.gravity = Gravity.CENTER;
        frame.addView(contentView, fLp);
        frame.setLayoutParams(LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(activity,277)));
        return frame;
    }

    @Override
    public boolean show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17839, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The views are filled here rather than in the setters, so the ids set last before show
        // are the ones displayed.
        icon.setImageResource(iconRes);
        textView.setText(textRes);
        return super.show();
    }

    @Override
    public boolean gone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17840, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Clearing the drawable and the text on hide drops the image reference, and the next show
        // sets both again from the stored ids.
        icon.setImageDrawable(null);
        textView.setText("");
        return super.gone();
    }


    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

}
