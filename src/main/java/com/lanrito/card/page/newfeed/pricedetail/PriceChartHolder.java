/*
 * Drives the price-history card: it finds the chart, text and placeholder views, draws a line
 * chart from a PriceLineData, and swaps to a placeholder on empty or failed data. updateChart is
 * the main entry; it keeps the last data and coupon so dismissTag can redraw the chart without
 * animation. Touches on the chart come back through onPointTouched, which positions a
 * PriceTagPopup beside the touched point, and through onChartTouch. Status, retry, touch-up and
 * point-count events go out to one PriceChartListener, which must be set before these calls for
 * them to be reported.
 */
package com.lanrito.card.page.newfeed.pricedetail;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.newfeed.linechart.PriceLineDates;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLineData;
import com.lanrito.card.page.newfeed.linechart.bean.PriceLog;
import com.lanrito.card.page.newfeed.linechart.view.LineChartView;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.CouponNewFeed;

import java.util.ArrayList;
import java.util.List;

public class PriceChartHolder extends ViewBasedActivity implements View.OnClickListener, LineChartView.OnChartTouchListener {

    /**
     * Single receiver of every outward event; each call site checks it for null, so an unset
     * listener just drops the events.
     */
    private PriceChartListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;
    private PriceTagPopup tagPopup;
    private LineChartView lineChart;
    private TextView unitView, titleView, priceDescView, loadTextView;
    private ImageView defaultImageView;
    /**
     * Kept with couponInfo from the last drawn data so dismissTag can redraw the same chart.
     */
    private PriceLineData priceLineData;
    private CouponNewFeed couponInfo;
    /**
     * Read by onPointTouched at the touched index; in this class it is only passed to
     * PriceLineDates.buildPriceList and never added to directly.
     */
    private List<PriceLog> priceLogs = new ArrayList<>();


    public PriceChartHolder(Activity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void initView(View itemView, Object... payload) {
        // When PatchProxy reports the call as supported, the method returns at once and skips its
        // own body; every method here starts with the same check.
        if(PatchProxy.proxy(new Object[]{itemView, payload}, this, changeQuickRedirect, false, 12950, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The item view must be a ConstraintLayout, or this cast throws.
        ConstraintLayout chartView = (ConstraintLayout) itemView;
        bindTextViews(chartView);
        bindUnitView(chartView);
        bindChart(chartView);
        bindTagPopup(chartView);
        loadTextView = itemView.findViewById(R.id.tvLoadText);
        defaultImageView = itemView.findViewById(R.id.imgDefault);
    }

    private void bindTextViews(ConstraintLayout chartView) {
        if (PatchProxy.proxy(new Object[]{chartView}, this, changeQuickRedirect, false, 12951, new Class[]{ConstraintLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView = chartView.findViewById(R.id.tvTitle);
        priceDescView = chartView.findViewById(R.id.tvPriceDesc);
    }

    private void bindUnitView(ConstraintLayout chartView) {
        if (PatchProxy.proxy(new Object[]{chartView}, this, changeQuickRedirect, false, 12952, new Class[]{ConstraintLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        unitView = chartView.findViewById(R.id.tvUnit);
    }

    private void bindChart(ConstraintLayout chartView) {
        if (PatchProxy.proxy(new Object[]{chartView}, this, changeQuickRedirect, false, 12953, new Class[]{ConstraintLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        lineChart = chartView.findViewById(R.id.lineChart);
        // Registers this holder with the chart, which calls back into onPointTouched and
        // onChartTouch.
        lineChart.setOnTouchListener(this);
    }

    private void bindTagPopup(ConstraintLayout chartView) {
        if (PatchProxy.proxy(new Object[]{chartView}, this, changeQuickRedirect, false, 12954, new Class[]{ConstraintLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps the tag layout nested in this card, so the popup moves within the card rather than
        // opening a separate window.
        tagPopup = new PriceTagPopup(getActivity(), chartView.findViewById(R.id.llLineTag));
    }

    public void setListener(PriceChartListener listener) {
        this.listener = listener;
    }

    public void updateChart(CouponNewFeed couponNewFeed, PriceLineData priceLineData, boolean isAnim) {
        if(PatchProxy.proxy(new Object[]{couponNewFeed, priceLineData, new Byte(isAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12955, new Class[]{CouponNewFeed.class, PriceLineData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null data object or an empty price log shows the no-data placeholder and leaves
            // the stored data unchanged.
            if (priceLineData == null || ListUtils.isEmpty(priceLineData.getPrice_log())) {
                showEmpty();
                return;
            }
            ViewUtils.setGone(defaultImageView);
            ViewUtils.setGone(loadTextView);
            ViewUtils.setVisible(lineChart);
            this.priceLineData = priceLineData;
            // Both fields must be set before updateTitles runs, because it reads couponInfo.
            this.couponInfo = couponNewFeed;
            // 设置单位
            unitView.setText(priceLineData.getUnit_symbol());
            // Titles and onPointsReady are only refreshed on animated draws, so the redraw from
            // dismissTag leaves them alone.
            if (isAnim) {
                updateTitles(priceLineData);
            }
            // 生成日期列表
            List<String> xList = PriceLineDates.buildRecentDates(priceLineData, isAnim);
            // 生成全局坐标值
            List<Integer> yValueList = priceLineData.getY_list();
            // 生成对应的 y 轴值
            List<Float> yList = PriceLineDates.buildPriceList(priceLogs, priceLineData, isAnim);
            lineChart.setShowMaxY(false);
            lineChart.setShowMinY(true);
            lineChart.setPointEndInterval(DensityUtils.dpToPx(lineChart.getContext(), 13));
            lineChart.setStartY(0);
            // With a 1080-pixel screen at density 3, 53 dp is 159 px, so the offset is computed
            // from 921 / 36.
            lineChart.setyOffSet((ScreenConstants.SCREEN_WIDTH - DensityUtils.dpToPx(lineChart.getContext(), 53)) / 36);
            // 设置参考线
            lineChart.setReferenceLine(priceLineData.getReference_price(), priceLineData.getReference_price_text());
            lineChart.setData(xList, yValueList, yList, isAnim, 0);
            if (listener != null && isAnim) {
                listener.onPointsReady(PriceLineDates.getDayCount());
            }
        } catch (Exception e) {
            StatBuilder.monitor().eventName("line_chart_exception").send();
        }
    }

    private void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(lineChart);
        ViewUtils.setVisible(defaultImageView);
        ViewUtils.setVisible(loadTextView);
        // Shows "no data" as plain text, replacing any styled error message.
        loadTextView.setText("暂无数据");
        if (listener != null) {
            // 1: no data
            listener.onStatusChanged(1);
        }
    }

    public void showError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(lineChart);
        ViewUtils.setVisible(defaultImageView);
        ViewUtils.setVisible(loadTextView);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Two spans make one line: the failure notice and an underlined "tap to reload" prompt,
        // each in its own colour.
        sb.append(SpanUtils.createSpannableWithSize("数据加载失败，", 14, -106240));
        sb.append(SpanUtils.createSpannableWithCharacterStyle("点我重新加载", 14,
                -1826527, new UnderlineSpan()));
        loadTextView.setText(sb);
        sb.clear();
        // The whole text view becomes the retry target, and the request goes out through
        // onRetryRequested.
        loadTextView.setOnClickListener(v -> onRetryClick(v));
        if (listener != null) {
            // 2: load failed
            listener.onStatusChanged(2);
        }
    }

    private void onRetryClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12964, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onRetryRequested();
        }
    }

    /**
     * Hides the price tag only if it is showing, and first redraws the stored data without
     * animation.
     */
    public void dismissTag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ViewUtils.isVisible(tagPopup.getContentView())) {
            updateChart(couponInfo, priceLineData, false);
            ViewUtils.setGone(tagPopup.getContentView());
        }
    }

    public void clearChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (lineChart != null) {
            lineChart.reset();
        }
    }

    private void updateTitles(PriceLineData priceLineData) {
        if (PatchProxy.proxy(new Object[]{priceLineData}, this, changeQuickRedirect, false, 12960, new Class[]{PriceLineData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (priceLineData != null) {
            titleView.setText(priceLineData.getPrice_log_title());
        }
        if (couponInfo != null) {
            priceDescView.setText(couponInfo.getChart_info());
        }
    }

    /**
     * Index -1 means no point is touched and hides the tag. Otherwise the tag goes to the left of
     * the point when there is room past the chart start, and to the right otherwise. With startX
     * 40, width 300 and xValue 500, 500 > 340, so x = 186. With xValue 200 the tag goes to 214.
     */
    @Override
    public void onPointTouched(int xValue, int yValue, int index, boolean downY) {
        if(PatchProxy.proxy(new Object[]{new Integer(xValue), new Integer(yValue), new Integer(index), new Byte(downY ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12961, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (index == -1) {
            ViewUtils.setGone(tagPopup.getContentView());
            return;
        }
        // Without price logs there is nothing to show, so the tag is left as it is.
        if (ListUtils.isEmpty(priceLogs)) {
            return;
        }
        if (tagPopup != null) {
            if (!ViewUtils.isVisible(tagPopup.getContentView())) {
                ViewUtils.setVisible(tagPopup.getContentView());
            }
            PriceLog priceLog = priceLogs.get(index);
            tagPopup.showPriceLog(priceLog);
            int width = tagPopup.getPopupWidth(tagPopup.getActivity());
            if (xValue > (lineChart != null ? (int) lineChart.getStartX() : 0) + width) {
                tagPopup.getContentView().setX(xValue - width - 14);
            } else {
                tagPopup.getContentView().setX(xValue + 14);
            }
        }

    }

    @Override
    public void onChartTouch(MotionEvent event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12962, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the finger-up action is forwarded; every other motion is ignored here.
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null) {
                listener.onChartTouchUp();
            }
        }
    }

    /**
     * Clicks on the holder itself do nothing; retry clicks use the lambda set in showError.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * The count comes from a static PriceLineDates method that takes no argument, so it does not
     * depend on which holder asks.
     */
    public int getPointCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12963, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PriceLineDates.getDayCount();
    }

    /**
     * Callbacks from the chart card. Status 1 means no data and 2 means load failed. The point
     * count is sent after each animated draw.
     */
    public interface PriceChartListener {

        void onStatusChanged(int status);

        void onChartTouchUp();

        void onRetryRequested();

        void onPointsReady(int size);
    }

}
