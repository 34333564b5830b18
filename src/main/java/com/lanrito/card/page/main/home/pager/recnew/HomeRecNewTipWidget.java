/*
 * Shows a short in-page tip that fades in while sliding down, stays for three seconds, then fades
 * out sliding back up and calls the TipHiddenListener. showTip starts the entry animation. Both
 * animations report to this widget, so onAnimationEnd runs twice per tip. It uses hideScheduled to
 * tell the entry end, which starts the delayed exit, from the exit end, which resets the position
 * and notifies the listener. The animating flag is set when an animation starts and cleared at the
 * final end; it stops a second showTip from restarting the sequence.
 */
package com.lanrito.card.page.main.home.pager.recnew;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;

public class HomeRecNewTipWidget extends ActivityContentView implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The offsets are converted from dp once. The resting Y is hiddenOffset minus startOffset (76
     * dp), and each animation moves by startOffset plus travelOffset (40 dp), so the tip travels
     * from 76 dp to 116 dp and back.
     */
    private static final int hiddenOffset = DensityUtils.dpToPx(CardApp.getAppContext(), 86);
    private static final int startOffset = DensityUtils.dpToPx(CardApp.getAppContext(), 10);
    private static final int travelOffset = DensityUtils.dpToPx(CardApp.getAppContext(), 30);
    private TipHiddenListener dismissListener;
    private TextView titleView;
    private boolean hideScheduled;
    private boolean animating;

    public HomeRecNewTipWidget(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView(Activity context, ViewGroup rootView, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rootView, args}, this, changeQuickRedirect, false, 11801, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // inflate with a non-null root attaches the layout to rootView and returns rootView
        // itself, so the alpha and Y below are then set on rootView.
        View view = context.getLayoutInflater().inflate(R.layout.page_home_rec_tip_widget, rootView);

        titleView = (TextView) view.findViewById(R.id.tvTitle);

        // setup initial state
        view.setAlpha(0);
        view.setY(hiddenOffset - startOffset);

        return view;
    }

    public void showTip(TipHiddenListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 11802, new Class[]{TipHiddenListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dismissListener = listener;

        // Needs onCreateView to have run first, since titleView is assigned there.
        titleView.setText("为你推荐了新优惠");

        // While a tip is animating, a new call only swaps the listener and the text; the running
        // sequence then notifies the newer listener.
        if (!animating) {
            hideScheduled = true;
            getContentView()
                    .animate()
                    .alpha(1)
                    .translationYBy(startOffset + travelOffset)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(this)
                    .setDuration(200)
                    .setStartDelay(0)
                    .start();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11803, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        animating = true;
        ViewUtils.setVisible(getContentView());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11804, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hideScheduled) {
            hideScheduled = false;
            getContentView()
                    .animate()
                    .alpha(0)
                    .translationYBy(-startOffset - travelOffset)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(this)
                    .setDuration(200)
                    .setStartDelay(3000)
                    .start();
        } else {
            animating = false;
            // Resetting the Y lets the next showTip move the same 40 dp from the same starting
            // point.
            getContentView().setY(hiddenOffset - startOffset);
            if (dismissListener != null) {
                dismissListener.onTipHidden();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    public interface TipHiddenListener {
        void onTipHidden();
    }

}
