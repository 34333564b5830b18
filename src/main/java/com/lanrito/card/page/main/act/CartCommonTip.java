/*
 * Shows a tip bubble for one bottom tab, with text and an image taken from a MainTabConfig, plus
 * an arrow view placed over that tab. onCreateView inflates the layout, caches its child views and
 * starts a five-second countdown at once, so the countdown runs from creation and not from show.
 * show fills in the content and sets margins so the arrow is centred on the tab's slice of the
 * screen width and the bubble stays near it. When the countdown ends, the view removes itself from
 * its parent and reports onHide. Every callback, including the self-removal, needs a Listener2 set
 * through setListener.
 */
package com.lanrito.card.page.main.act;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;
import com.lanrito.card.view.CpTextView;

public class CartCommonTip extends ActivityContentView {
    /**
     * Static hook read by every PatchProxy guard in this class, nested classes included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout container;
    /**
     * Created once in onCreateView; after onStop or cancelHideTimer cancels it, nothing here
     * starts it again.
     */
    private CountDownTimer hideTimer;
    private ImageView arrowView;
    /**
     * Null until setListener; while null, show, clicks and the auto-hide skip their callbacks, and
     * the auto-hide also leaves the view attached.
     */
    private Listener2 listener;
    private final int autoHideDelay = 5000;//自动消失时间，毫秒
    private final int tickInterval = 1000;//定时更新时间，毫秒
    private CpTextView tipText;
    private FrescoImageView tipImage;

    public CartCommonTip(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... args) {
        // When a hot patch is installed for this method, PatchProxy returns its result and the
        // original body is skipped; the other patched methods open with the same guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, viewGroup, args}, this, changeQuickRedirect, false, 11031, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        // Inflated without a root, so the XML root's layout_ attributes are not applied and the
        // caller must attach the returned view.
        View inflate = activity.getLayoutInflater().inflate(R.layout.cp_page_main_act_cart_common_tip, null);
        container = inflate.findViewById(R.id.llTip);
        tipText = inflate.findViewById(R.id.tvTip);
        tipImage = inflate.findViewById(R.id.ivTip);
        arrowView = inflate.findViewById(R.id.ivTipDown);
        // The countdown starts at creation, so a tip shown later stays up for less than the full
        // delay.
        startHideTimer();
        return inflate;
    }

    /**
     * tabSize must be positive, because the screen width is divided by it, and tabIndex should lie
     * in 0..tabSize-1; the first, last and middle tabs are laid out differently.
     */
    public void show(MainTabConfig mainTabConfig, int tabIndex, int tabSize) {
        if (PatchProxy.proxy(new Object[]{mainTabConfig, new Integer(tabIndex), new Integer(tabSize)}, this, changeQuickRedirect, false, 11032, new Class[]{MainTabConfig.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without touching the views or calling onShow unless the tips block has both a
        // description and an image URL.
        if (mainTabConfig == null || mainTabConfig.getTips() == null || StringUtils.isEmpty(mainTabConfig.getTips().getDesc()) || StringUtils.isEmpty(mainTabConfig.getTips().getImg_url())) {
            return;
        }
        tipText.setText(mainTabConfig.getTips().getDesc());
        tipImage.setImageUri(mainTabConfig.getTips().getImg_url());
        // Each tab gets an equal integer share of the screen width; e.g. 1080 px over 5 tabs gives
        // 216 px, halfWidth 108.
        int singleShareWidth = (ScreenUtils.getMinScreenSize(CardApp.getApp()) / tabSize);
        int halfWidth = singleShareWidth / 2;
        // UNSPECIFIED specs let the view report its natural size, because it may not have been
        // laid out yet when show runs.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        arrowView.measure(w, h);
        // Puts the arrow's centre on the tab's centre; with a 24 px arrow, tab 2 of 5 gives 216*2
        // + (108 - 12) = 528.
        int leftMargin = singleShareWidth * tabIndex + (halfWidth - arrowView.getMeasuredWidth() / 2);
        // The arrow's parent must supply MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        mlp.leftMargin = leftMargin;
        arrowView.setLayoutParams(mlp);
        int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(w2, h2);
        int tipWidth = container.getMeasuredWidth();//提示语宽度
        // Subtracts the whole arrow width, not half of it; with the numbers above, diff is 108 -
        // 24 = 84.
        int diff = halfWidth - arrowView.getMeasuredWidth();//差值
        // The container's parent must be a LinearLayout. Each branch writes only its own fields,
        // so a margin or gravity set by an earlier show call stays in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // First tab: the bubble starts diff minus 5 dp from its parent's left edge, e.g. 84 px
        // less 5 dp.
        if (tabIndex == 0) {
            layoutParams.leftMargin = diff - DensityUtils.dpToPx(container.getContext(), 5);
        } else if (tabIndex == tabSize - 1) {
            // Last tab: the bubble is right-aligned and inset from the right edge by the same
            // amount.
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.rightMargin = diff - DensityUtils.dpToPx(container.getContext(), 5);
        } else {
            // Middle tabs compare the arrow's margin with half the screen. In the right half, 4/5
            // of the bubble extends left of the arrow; in the left half only 1/5 does; at the
            // exact middle it is centred. E.g. an arrow at 528 with a 300 px bubble gives 528 - 60
            // = 468.
            if (leftMargin > ScreenUtils.getMinScreenSize(getActivity()) / 2) {
                layoutParams.leftMargin = leftMargin - tipWidth * 4 / 5;
            } else if (leftMargin < ScreenUtils.getMinScreenSize(getActivity()) / 2) {
                layoutParams.leftMargin = leftMargin - tipWidth / 5;
            } else {
                layoutParams.leftMargin = leftMargin - tipWidth / 2;
            }
        }
        container.setLayoutParams(layoutParams);
        // Replaces any earlier click listener; the lambda captures this call's config and index,
        // so a click reports the tip as it was last shown.
        container.setOnClickListener((v) -> onTipClicked(mainTabConfig, tabIndex, v));
        // onShow fires only for a tip that passed the checks and has been positioned.
        if (listener != null) {
            listener.onShow(mainTabConfig, tabIndex);
        }
    }

    /**
     * Forwards a bubble click to the listener; a click while no listener is set is dropped.
     */
    private void onTipClicked(MainTabConfig mainTabConfig, int tabIndex, View v) {
        if (PatchProxy.proxy(new Object[]{mainTabConfig, new Integer(tabIndex), v}, this, changeQuickRedirect, false, 11036, new Class[]{MainTabConfig.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) listener.onTipClick(mainTabConfig, tabIndex);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        // Once cancelled here, a tip that is still attached no longer hides itself, because
        // nothing restarts the timer.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    private void startHideTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ticks every second but onTick is empty; only onFinish does any work.
        hideTimer = new CountDownTimer(autoHideDelay, tickInterval) {

            @Override

            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11038, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                cancel();
                //主线程中将弹层隐藏
                getContentView().post(new Runnable() {

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11039, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Skips the work when the activity is finishing or the view is already
                        // detached. Removal and onHide happen together and only while a listener
                        // is set, and the view is detached before onHide runs.
                        if (!isActivityFinishing() && getContentView().getParent() != null) {
                            if (null != listener) {
                                ((ViewGroup) getContentView().getParent()).removeView(getContentView());
                                listener.onHide();
                            }
                        }
                    }
                });
            }
        };
        hideTimer.start();
    }

    /**
     * 取消自动隐藏计时
     */
    public void cancelHideTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once cancelled, the countdown cannot be restarted through this class, so the tip stays
        // until the host removes it.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * 设置监听
     */
    public void setListener(Listener2 listener) {
        // Replaces any earlier listener; it must be set before the countdown ends for the tip to
        // remove itself.
        this.listener = listener;
    }

    /**
     * 提示事件监听
     */
    public interface Listener2 {
        /**
         * 点击提示时执行
         *
         * @param position      提示位置，与底部Tab对应
         */
        void onTipClick(MainTabConfig mainTabConfig, int position);

        /**
         * 显示提示时执行
         *
         * @param position      提示位置，与底部Tab对应
         */
        void onShow(MainTabConfig mainTabConfig, int position);

        /**
         * 结束时执行
         */
        void onHide();
    }
}
