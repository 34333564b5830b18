package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.newfeed.linechart.PriceLineDates;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLog;
import com.lanrito.card.page.newfeed.linechart.view.LineChartView;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.rentalor.ui.ViewBasedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Price curve block of the product detail header: title, unit and the line chart, or a retry
 * text when there is no data. Loaded data is drawn unless the block is paused; showing the block
 * without data shows the retry text; the exposure is sent once.
 */
public class DetailCallbacks extends ViewBasedActivity implements LineChartView.OnChartTouchListener {

    /**
     * State reported through onWidgetStateChanged.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_FAILED = 2;

    public interface DetailCallbackListener {
        /**
         * The user asked to load the price curve again.
         */
        void onPriceLineRetry();

        void onWidgetStateChanged(int state);
    }

    private DetailCallbackListener listener;
    private PingbackPage pingbackPage;
    private LineChartView lineChart;
    private TextView titleView;
    private TextView unitView;
    private TextView loadTextView;
    private ImageView defaultImageView;
    private final List<PriceLog> priceLogs = new ArrayList<>();
    private CouponInfo couponInfo;
    private PriceLineData priceLineData;
    private boolean shown;
    private boolean paused;
    private boolean pendingAnim;
    private boolean viewReported;

    public DetailCallbacks(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    protected void initView(View view, Object... args) {
        titleView = view.findViewById(R.id.tvTitle);
        unitView = view.findViewById(R.id.tvUnit);
        lineChart = view.findViewById(R.id.lineChart);
        loadTextView = view.findViewById(R.id.tvLoadText);
        defaultImageView = view.findViewById(R.id.imgDefault);
        lineChart.setOnTouchListener(this);
        loadTextView.setOnClickListener(v -> {
            if (listener != null && priceLineData == null) {
                listener.onPriceLineRetry();
            }
        });
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public void setListener(DetailCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty price log shows the retry text; otherwise the curve is drawn (animated when
     * {@code anim}) unless the block is paused.
     */
    public void bindData(CouponInfo couponInfo, PriceLineData priceLineData, boolean anim) {
        this.couponInfo = couponInfo;
        if (priceLineData == null || ListUtils.isEmpty(priceLineData.getPrice_log())) {
            this.priceLineData = null;
            showFailed();
            return;
        }
        this.priceLineData = priceLineData;
        this.pendingAnim = anim;
        if (!paused) {
            drawChart();
        }
    }

    @Override
    public boolean show() {
        shown = true;
        if (!viewReported && pingbackPage != null) {
            viewReported = true;
            StatBuilder.view().baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "price_line"))
                    .eventName("coupon_detail_view").putExtend("item_id", couponInfo == null ? "" : couponInfo.getItemId())
                    .desc("价格曲线曝光").send();
        }
        if (priceLineData == null) {
            showFailed();
        } else if (!paused) {
            drawChart();
        }
        return super.show();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (shown && priceLineData != null && pendingAnim) {
            drawChart();
        }
    }

    public void release() {
        shown = false;
        priceLineData = null;
        listener = null;
        if (lineChart != null) {
            lineChart.reset();
        }
    }

    private void drawChart() {
        ViewUtils.setGone(defaultImageView);
        ViewUtils.setGone(loadTextView);
        ViewUtils.setVisible(lineChart);
        titleView.setText(priceLineData.getPrice_log_title());
        unitView.setText(priceLineData.getUnit_symbol());
        boolean anim = pendingAnim;
        pendingAnim = false;
        List<String> xList = PriceLineDates.buildRecentDates(priceLineData, anim);
        List<Float> yList = PriceLineDates.buildPriceList(priceLogs, priceLineData, anim);
        lineChart.setShowMaxY(false);
        lineChart.setShowMinY(true);
        lineChart.setPointEndInterval(DensityUtils.dpToPx(lineChart.getContext(), 13));
        lineChart.setStartY(0);
        lineChart.setyOffSet((ScreenConstants.SCREEN_WIDTH - DensityUtils.dpToPx(lineChart.getContext(), 53)) / 36);
        lineChart.setReferenceLine(priceLineData.getReference_price(), priceLineData.getReference_price_text());
        lineChart.setData(xList, priceLineData.getY_list(), yList, anim, 0);
        if (listener != null) {
            listener.onWidgetStateChanged(STATE_CONTENT);
        }
    }

    private void showFailed() {
        ViewUtils.setGone(lineChart);
        ViewUtils.setVisible(defaultImageView);
        ViewUtils.setVisible(loadTextView);
        loadTextView.setText("数据加载失败，点我重新加载");
        if (listener != null) {
            listener.onWidgetStateChanged(STATE_FAILED);
        }
    }

    @Override
    public void onPointTouched(int xValue, int yValue, int index, boolean downY) {
        if (index < 0 || index >= priceLogs.size() || priceLogs.get(index) == null) {
            return;
        }
        PriceLog log = priceLogs.get(index);
        unitView.setText(log.getFormat_date_normal() + "  " + log.getFinal_price());
    }

    @Override
    public void onChartTouch(MotionEvent event) {
        if (event != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && priceLineData != null) {
            unitView.setText(priceLineData.getUnit_symbol());
        }
    }
}
