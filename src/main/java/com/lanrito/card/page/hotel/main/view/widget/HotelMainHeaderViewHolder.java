/*
 * Builds and drives the header above the hotel main list, with a location row, a
 * check-in/check-out date picker and search entries. onCreateView inflates the header layout and
 * hands it to initViews. initViews looks up the views, attaches this object as their click
 * listener and fills the dates from local storage. The host later updates the content through
 * setLocationTitle and refreshDates. It receives taps through the listener given to
 * setClickListener.
 */
package com.lanrito.card.page.hotel.main.view.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.date.DateFormatUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.hotel.common.modeler.storage.HotelLocalStore;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.refactor.detailpage.listener.SqkbItemClickListener;

import java.util.Calendar;

/**
 * 顶部自定义内容（定位、时间选择、搜索选择）
 */
public class HotelMainHeaderViewHolder extends ActivityContentView implements View.OnClickListener {

    /**
     * Set only when a Robust patch is loaded. Each method's PatchProxy check consults it first and
     * returns early if the patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewGroup locationLayout;
    private TextView locationTitle;
    private TextView locateButton;

    private ViewGroup timePicker;
    private TextView startTime;
    private TextView startTimeSummary;
    private TextView endTime;
    private TextView endTimeSummary;
    private TextView timeSummary;

    private ViewGroup searchSummary;
    private View compareView;

    /**
     * Receives every header tap. It is null until setClickListener is called, and taps before then
     * are dropped.
     */
    private SqkbItemClickListener clickListener;

    public HotelMainHeaderViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup rootView, Object... data) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, rootView, data}, this, changeQuickRedirect, false, 9431, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflating with a null parent means the layout root's own layout attributes are not
        // applied here, so the container that adds this view decides its size.
        View headerView = activity.getLayoutInflater().inflate(R.layout.hotel_main_recommend_header, null);

        initViews(headerView);

        return headerView;
    }

    public void initViews(View headerView) {
        if (PatchProxy.proxy(new Object[]{headerView}, this, changeQuickRedirect, false, 9432, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        locationLayout = headerView.findViewById(R.id.hotel_main_location);
        locationTitle = headerView.findViewById(R.id.hotel_main_location_title);
        locateButton = headerView.findViewById(R.id.hotel_main_location_locate);

        // Five views share this object as listener: the location row, the locate button, the date
        // picker, the search summary and the compare entry.
        locationLayout.setOnClickListener(this);
        locateButton.setOnClickListener(this);

        timePicker = headerView.findViewById(R.id.hotel_time_picker);
        startTime = headerView.findViewById(R.id.hotel_main_start_time);
        startTimeSummary = headerView.findViewById(R.id.hotel_main_start_time_summary);
        endTime = headerView.findViewById(R.id.hotel_main_end_time);
        endTimeSummary = headerView.findViewById(R.id.hotel_main_end_time_summary);
        timeSummary = headerView.findViewById(R.id.hotel_main_time_summary);

        timePicker.setOnClickListener(this);

        searchSummary = headerView.findViewById(R.id.hotel_main_search_summary);

        searchSummary.setOnClickListener(this);

        compareView = headerView.findViewById(R.id.hotel_main_search_compare);

        compareView.setOnClickListener(this);

        // Passing null makes refreshDates read the saved date range, so the header shows stored
        // dates as soon as it is built.
        refreshDates((CalendarSelectDay) null);

    }

    /**
     * 设置地址
     */
    public void setLocationTitle(String location) {
        if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 9433, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text is ignored and the previous title stays.
        if (!StringUtils.isEmpty(location)) {
            locationTitle.setText(location);
        }
    }

    /**
     * 刷新日期
     */
    public void refreshDates(CalendarSelectDay daySelect) {
        if (PatchProxy.proxy(new Object[]{daySelect}, this, changeQuickRedirect, false, 9434, new Class[]{CalendarSelectDay.class}, Void.TYPE).isSupported) {
            return;
        }

        CalendarSelectDay dateConfig = daySelect;
        // Without an explicit selection, the range saved in HotelLocalStore is shown.
        if (dateConfig == null) {
            dateConfig = HotelLocalStore.getInstance(getActivity()).getDateConfig();
        }
        // Start and end are filled in separate try blocks, so a failure in one date leaves the
        // other intact. On failure, that label keeps its old text.
        try {
            Calendar calendarStart = dateConfig.getFirstSelectDay().toCalendar();
            startTime.setText(DateFormatUtils.formatChineseMonthDayPadded(calendarStart.getTimeInMillis()));
            if (StringUtils.isEmpty(dateConfig.getFirstSelectTips())) {
                startTimeSummary.setText("入住");
            } else {
                // A tip such as 今天 gives 今天入住; no tip gives just 入住.
                startTimeSummary.setText(String.format("%s入住", dateConfig.getFirstSelectTips()));
            }
        } catch (Exception e) {

        }
        try {
            Calendar calendarEnd = dateConfig.getLastSelectDay().toCalendar();
            endTime.setText(DateFormatUtils.formatChineseMonthDayPadded(calendarEnd.getTimeInMillis()));
            if (StringUtils.isEmpty(dateConfig.getLastSelectTips())) {
                endTimeSummary.setText("退房");
            } else {
                endTimeSummary.setText(String.format("%s退房", dateConfig.getLastSelectTips()));
            }
        } catch (Exception e) {

        }

        // This sits outside both try blocks, so the night count is written even if a date failed;
        // a range of 2 shows 共2晚.
        timeSummary.setText(String.format("共%s晚", dateConfig.getRangeSelectDay()));
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9435, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clickListener != null) {
            // No adapter, holder or position applies here, so nulls and -1 are passed. The
            // receiver must tell the source apart by the clicked view v.
            clickListener.onItemChildClick(null, null, -1, v, 0, null, null);
        }
    }

    public void setClickListener(SqkbItemClickListener listener) {
        this.clickListener = listener;
    }
}
