/*
 * Fragment that shows a range-selection calendar covering 84 days from today and forwards complete
 * ranges to a registered listener. newInstance stores the initial range and pingback page in the
 * arguments, initData reads them back, and initContentView builds the calendar from them, so
 * initData must run first. Month headers come from a DayViewFactory that inflates a title view and
 * fills it through formatMonth. Each pick goes through dispatchSelection, which forwards a range
 * only when its start is strictly before its end. createRequest returns null and hasData returns
 * false.
 */
package com.lanrito.card.page.hotel.common.view.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.hotel.common.view.calendar.base.CalendarBuilder;
import com.lanrito.card.page.hotel.common.view.calendar.base.CalendarView;
import com.lanrito.card.page.hotel.common.view.calendar.base.DayViewFactory;
import com.lanrito.card.page.hotel.common.view.calendar.base.SelectListener;
import com.lanrito.card.page.hotel.common.view.calendar.base.SelectionMode;
import com.lanrito.card.page.hotel.common.view.calendar.base.util.CalendarUtils;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarCommonBottomFragment extends CpHttpFrameVFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final int pageType = 1;
    /**
     * Initial range from the arguments; it must be non-null and have a first day, since
     * initContentView reads it without a check.
     */
    private CalendarSelectDay selectDay;

    private OnDaySelectedListener listener;

    private CalendarView calendarView;
    private PingbackPage pingbackPage;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9061, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Sets the layout and switches to the content state; the calendar view itself is looked up
        // later, in initContentView.
        setContentView(R.layout.hotel_page_common_select_calendar_view);
        showContent();
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage page = (PingbackPage) getArgumentSerializable("page");

        pingbackPage = PingbackPageUtil.resetFromPageWithStat(page, "history", "coupon_history");
        PingbackPageUtil.withBusiness(pingbackPage, "other");

        // Read back under the same key that newInstance used; null if the fragment was created
        // without it.
        selectDay = (CalendarSelectDay) getArgumentSerializable("calendarSelectDay");
    }

    @Override
    public void initContentView() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9064, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        calendarView = (CalendarView) findViewById(R.id.calendar_view);

        Date fromDate;
        Date toDate;

        // fromDate keeps the current time of day, and so does toDate, 83 days later.
        Calendar calendar = Calendar.getInstance();
        fromDate = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, 83);//一次性生成84天的日历卡数据
        toDate = calendar.getTime();

        // RANGE mode lets the user pick a start day and an end day; each pick goes to
        // dispatchSelection, which filters it before the listener sees it.
        CalendarBuilder.newBuilder(calendarView)
                .setDateRange(fromDate, toDate)
                .setSelectDay(selectDay)
                .setSelectionMode(SelectionMode.RANGE)
                .setSelectListener(new SelectListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSelect(CalendarSelectDay selectDay) {
                        if (PatchProxy.proxy(new Object[]{selectDay}, this, changeQuickRedirect, false, 9070, new Class[]{CalendarSelectDay.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dispatchSelection(selectDay);
                    }
                })
                .setAnimate(true)
                .setShowOutOfMonth(true)
                .setViewFactory(new DayViewFactory() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public View createView(int type, Date date) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, date}, this, changeQuickRedirect, false, 9069, new Class[]{Integer.TYPE, Date.class}, View.class);
                        if (result.isSupported) {
                            return (View) result.result;
                        }
                        View title = View.inflate(getActivity(), R.layout.hotel_page_item_calendar_month_title_view, null);

                        TextView monthTitleTv = title.findViewById(R.id.tv_month_title);
                        String dateText = formatMonth("yyyy年MM月", date);
                        monthTitleTv.setText(dateText);
                        return title;
                    }
                })
                .apply();


        // Scrolls to the first selected day only when the calendar reports a position for it; -1
        // means no position, and the list stays where it starts.
        int positon = calendarView.getDayPosition(selectDay.getFirstSelectDay());

        if (positon != -1) {
            calendarView.smoothScrollToPosition(positon);

        }

    }

    public String formatMonth(String pattern, Date date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pattern, date}, this, changeQuickRedirect, false, 9065, new Class[]{String.class, Date.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new formatter is built on each call and uses the default locale; nothing is shared
        // between calls.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    private void dispatchSelection(CalendarSelectDay selectDay) {
        if (PatchProxy.proxy(new Object[]{selectDay}, this, changeQuickRedirect, false, 9066, new Class[]{CalendarSelectDay.class}, Void.TYPE).isSupported) {
            return;
        }
        CalendarDay selectFirst = selectDay.getFirstSelectDay();
        CalendarDay selectLast = selectDay.getLastSelectDay();

        if (selectFirst == null || selectLast == null) {
            return;
        }

        // A zero span covers the case where both ends fall on the same day.
        int daysBetween = CalendarUtils.daysBetween(selectFirst.toCalendar(), selectLast.toCalendar());

        if (daysBetween == 0) {
            return;
        }
        // Also rejects reversed ranges: the start must be strictly earlier in time than the end.
        if (selectFirst.toDate().getTime() >= selectLast.toDate().getTime()) {
            return;
        }
        // With no listener set, a valid range is dropped without notice.
        if (listener != null) {
            listener.onDaySelected(selectDay);
        }


    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        this.listener = listener;
    }

    public static CalendarCommonBottomFragment newInstance(Context context, CalendarSelectDay selectDay, PingbackPage page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, selectDay, page}, null, changeQuickRedirect, true, 9067, new Class[]{Context.class, CalendarSelectDay.class, PingbackPage.class}, CalendarCommonBottomFragment.class);
        if (result.isSupported) {
            return (CalendarCommonBottomFragment) result.result;
        }
        Bundle arguments = new Bundle();
        arguments.putSerializable("calendarSelectDay", selectDay);
        arguments.putSerializable("page", page);
        // Fragment.instantiate creates the fragment through its no-argument constructor and
        // attaches this bundle, so initData can read both keys.
        return (CalendarCommonBottomFragment) instantiate(context, CalendarCommonBottomFragment.class.getName(), arguments);
    }

    /**
     * Receives only ranges that passed dispatchSelection, where both ends are set and the start
     * comes before the end.
     */
    public interface OnDaySelectedListener {
        void onDaySelected(CalendarSelectDay selectDay);
    }

    @Override
    public HttpRequestConfig createRequest(Object... arg) {
        return null;
    }

    @Override
    public boolean hasData(Object result) {
        return false;
    }
}
