/*
 * Shows a bubble tip above one bottom tab with text, an image or both, taken from a tab config's
 * tips. onCreateView inflates the layout and starts a 5-second timer; when the timer finishes it
 * removes the bubble from its parent and reports onDismiss. onCreateView must run before
 * bindConfig or positionTip, because the views are assigned there. The listener must be set before
 * bindConfig to receive onShow.
 */
package com.lanrito.card.page.main.act;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;
import com.lanrito.card.view.CpTextView;

/**
 * 底部tab上方的泡泡提示，5秒后自动消失
 */
public class MainTabTip extends ActivityContentView implements View.OnClickListener {
    private LinearLayout tipLayout;
    private FrescoImageView tipImage;
    private CpTextView tipText;
    private ImageView tipArrow;
    private CountDownTimer timer;
    /**
     * Total lifetime of the tip; the 1-second ticks do nothing because onTick is empty.
     */
    private final int durationMillis = 5000;
    private final int intervalMillis = 1000;
    private TipListener listener;
    private MainTabConfig tabConfig;
    /**
     * Both the index and the config are stored only after bindConfig's checks pass, and are then
     * reported back on clicks.
     */
    private int tabIndex;
    private int tabCount;

    public MainTabTip(Activity activity, int tabCount) {
        super(activity);
        this.tabCount = tabCount;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup viewGroup, Object... objects) {
        View view = activity.getLayoutInflater().inflate(R.layout.cp_page_main_act_tab_tip, null);

        tipLayout = view.findViewById(R.id.llTip);
        tipText = view.findViewById(R.id.tvTip);
        tipImage = view.findViewById(R.id.ivTip);
        tipArrow = view.findViewById(R.id.ivTipDown);

        tipLayout.setOnClickListener(this);

        // The countdown starts when the view is created, not when it is bound or positioned.
        startAutoHideTimer();

        return view;
    }

    /**
     * Cancelling on stop means the timer will not remove the tip, so it stays attached.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void startAutoHideTimer() {
        timer = new CountDownTimer(durationMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Removal is posted to the view's queue and happens only if the activity is not
                // finishing and the view is still attached. A tip that is already detached is left
                // alone, and onDismiss is not called for it.
                cancel();
                getContentView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityFinishing() && getContentView().getParent() != null) {
                            ((ViewGroup) getContentView().getParent()).removeView(getContentView());
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    }
                });
            }
        }.start();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Returns without changes when there are no tips or when both desc and img_url are empty. In
     * that case clicks do not notify, because tabConfig stays null.
     */
    public void bindConfig(MainTabConfig tabConfig, int tabIndex) {
        if (tabConfig == null || tabConfig.getTips() == null){
            return;
        }

        if (StringUtils.isEmpty(tabConfig.getTips().getDesc())
                && StringUtils.isEmpty(tabConfig.getTips().getImg_url())) {
            return;
        }

        this.tabConfig = tabConfig;
        this.tabIndex = tabIndex;

        // tip_type 1 selects the gray background and arrow; any other value selects the blue ones.
        if (1 == tabConfig.getTips().getTip_type()) {
            tipLayout.setBackgroundResource(R.drawable.cp_main_tab_tip_gary_bg);
            tipArrow.setImageResource(R.mipmap.ic_page_main_tab_tip_gray);
        } else {
            tipLayout.setBackgroundResource(R.drawable.cp_main_tab_tip_blue_bg);
            tipArrow.setImageResource(R.mipmap.ic_page_main_tab_tip_blue);
        }

        // Text and image are handled independently, so a tip may show both; either one makes the
        // arrow visible.
        if (!StringUtils.isEmpty(tabConfig.getTips().getDesc())) {
            ViewUtils.setVisible(tipText);
            ViewUtils.setVisible(tipArrow);

            tipText.setText(tabConfig.getTips().getDesc());
        }

        if (!StringUtils.isEmpty(tabConfig.getTips().getImg_url())) {
            ViewUtils.setVisible(tipImage);
            ViewUtils.setVisible(tipArrow);

            tipImage.setImageUri(tabConfig.getTips().getImg_url());
        }

        if (listener != null) {
            listener.onShow(tabConfig, tabIndex);
        }
    }

    /**
     * Example with a min screen size of 1080 and 5 tabs: tabWidth is 216 and screenOffset is 108.
     * A 30px arrow gives arrowOffset 93, so tab 2 gets leftMargin 93 + 432 = 525, centred over
     * that tab. A 300px bubble gives layoutRadio -42, so the middle tab 2 gets leftMargin -42 +
     * 432 = 390.
     */
    public void positionTip(int tabIndex, int tipType) {
        int tabWidth = ScreenUtils.getMinScreenSize(getActivity()) / tabCount;
        int screenOffset = tabWidth / 2;
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tipArrow.measure(measureSpec, measureSpec);
        int arrowOffset = screenOffset - tipArrow.getMeasuredWidth() / 2;
        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) tipArrow.getLayoutParams();
        arrowParams.leftMargin = arrowOffset + tabWidth * tabIndex;
        // tipType 1 lifts the arrow with a 20dp bottom margin.
        if (1 == tipType) {
            arrowParams.bottomMargin = DensityUtils.dpToPx(tipArrow.getContext(), 20.0F);
        }
        tipArrow.setLayoutParams(arrowParams);

        // The bubble is measured unconstrained, so its centring uses its natural width.
        measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tipLayout.measure(measureSpec, measureSpec);
        int layoutRadio = screenOffset - tipLayout.getMeasuredWidth() / 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipLayout.getLayoutParams();

        // The first tab uses layoutRadio minus 2dp as its left margin. The last tab aligns the
        // bubble to the right with the same value as its right margin. Middle tabs shift it by
        // whole tab widths.
        if (tabIndex == 0) {
            layoutParams.leftMargin = layoutRadio - DensityUtils.dpToPx(tipArrow.getContext(), 2.0F);
        } else if (tabIndex == tabCount - 1) {
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.rightMargin = layoutRadio - DensityUtils.dpToPx(tipArrow.getContext(), 2.0F);
        } else {
            layoutParams.leftMargin = layoutRadio + tabWidth * tabIndex;
        }

        tipLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Clicks are reported only when the click came from the bubble and a config has been
        // bound.
        if (v.getId() == R.id.llTip) {
            if (listener != null && tabConfig != null) {
                listener.onTipClick(tabConfig, tabIndex);
            }
        }
    }


    public void setListener(TipListener listener) {
        this.listener = listener;
    }


    /**
     * Callbacks for a tip's life: onShow from bindConfig, onTipClick from a bubble click,
     * onDismiss after the timer removes the tip.
     */
    public interface TipListener {

        void onShow(MainTabConfig tabConfig, int tabIndex);

        void onTipClick(MainTabConfig tabConfig, int tabIndex);

        void onDismiss();
    }
}
