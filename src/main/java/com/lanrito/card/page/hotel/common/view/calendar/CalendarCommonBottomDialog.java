/*
 * Shows a bottom sheet that hosts the range-selection calendar fragment and saves the chosen date
 * range. onCreateView reads the saved range from app settings, or falls back to today through
 * tomorrow, and adds CalendarCommonBottomFragment as a child fragment with this dialog as its
 * listener. When the fragment reports a complete range, onDaySelected waits 500 ms on the main
 * thread, stores the range as JSON in settings, posts a SelectDayHolder event and dismisses the
 * sheet. The sheet height is 80% of the screen, kept in a static field that the inner
 * FixBottomSheetDialog applies as its peek height.
 */
package com.lanrito.card.page.hotel.common.view.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.hotel.common.view.calendar.base.util.CalendarUtils;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.common.view.calendar.selection.SelectDayHolder;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.Calendar;
import java.util.Date;

public class CalendarCommonBottomDialog extends BottomSheetDialogFragment implements CalendarCommonBottomFragment.OnDaySelectedListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fraction of ScreenConstants.screenHeightPx used both for the sheet's peek height and for the
     * root view's height.
     */
    private static float heightRatio = 0.8F;
    /**
     * Static, so every instance reads the value from the most recent constructor call; a 2000 px
     * screen, for example, gives (int)(2000 * 0.8) = 1600 px.
     */
    private static int dialogHeight;

    private PingbackPage pingbackPage;

    public CalendarCommonBottomDialog() {
        dialogHeight = (int) (ScreenConstants.screenHeightPx * heightRatio);
    }

    /**
     * Must be called before onCreateView runs, because the page is passed to newInstance there; if
     * it is never set, null is passed on.
     */
    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9050, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Passes dialogHeight as the peek height, so the sheet opens at the same height that
        // onCreateView gives the root view.
        return new FixBottomSheetDialog(getContext(), dialogHeight, R.style.ex_theme_bottom_dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 9051, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from the base show is caught and dropped, so a failed show leaves no
        // dialog and reports no error to the caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 9052, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same pattern as show: exceptions from the base dismiss handling are swallowed.
        try {
            super.onDismiss(dialog);
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9053, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View mRootView = inflater.inflate(R.layout.hotel_page_calendar_common_view, container);
        // Fixed height equal to the peek height; the width fills the parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        mRootView.setLayoutParams(layoutParams);
        mRootView.findViewById(R.id.flClose).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9055, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Closes without saving any selection; the state-loss variant does not throw if
                // the host state has already been saved.
                dismissAllowingStateLoss();
            }
        });


        // When this is null, a default range is built below.
        CalendarSelectDay selectDay = CpApp.getAppSettings().getCalendarSelectDay();

        if (selectDay == null) {
            selectDay = new CalendarSelectDay();
            // The default range is today to tomorrow. Calendar.add rolls the month and year, so 31
            // December becomes 1 January of the next year. MONTH is passed as Calendar gives it,
            // counting from 0.
            Calendar firstSelectCal = Calendar.getInstance();
            firstSelectCal.setTime(new Date());
            selectDay.setFirstSelectDay(new CalendarDay(firstSelectCal.get(Calendar.YEAR), firstSelectCal.get(Calendar.MONTH), firstSelectCal.get(Calendar.DAY_OF_MONTH)));

            firstSelectCal.add(Calendar.DATE, 1);
            selectDay.setLastSelectDay(new CalendarDay(firstSelectCal.get(Calendar.YEAR), firstSelectCal.get(Calendar.MONTH), firstSelectCal.get(Calendar.DAY_OF_MONTH)));

        }

        CalendarCommonBottomFragment calendarViewFragment = CalendarCommonBottomFragment.newInstance(getContext(), selectDay, pingbackPage);
        // The listener is set on this instance, not in the arguments bundle, so only this fragment
        // object reports back here.
        calendarViewFragment.setOnDaySelectedListener(this);
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        //第一个是viewId，第二个是Fragment对象
        transaction.add(R.id.frContent, calendarViewFragment);
        // Committed without a state check, so adding the child does not throw if the host state is
        // already saved.
        transaction.commitAllowingStateLoss();
        return mRootView;
    }

    @Override
    public void onDaySelected(CalendarSelectDay selectDay) {
        if (PatchProxy.proxy(new Object[]{selectDay}, this, changeQuickRedirect, false, 9054, new Class[]{CalendarSelectDay.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops null or half-finished ranges before anything is scheduled.
        if(selectDay == null || selectDay.getFirstSelectDay() == null || selectDay.getLastSelectDay() == null){
            return;
        }

        // The save, the event and the dismissal all run 500 ms later on the main looper, and they
        // are skipped if the activity is gone or finishing by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9056, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (selectDay == null || selectDay.getFirstSelectDay() == null || selectDay.getLastSelectDay() == null) {
                    return;
                }

                // The day span is computed here and stored on the range before serializing, so
                // both the saved JSON and the posted event carry it.
                int between = CalendarUtils.daysBetween(selectDay.getFirstSelectDay().toCalendar(), selectDay.getLastSelectDay().toCalendar());
                selectDay.setRangeSelectDay(between);
                try {
                    // Save failures are swallowed; the event is still posted and the sheet still
                    // dismissed.
                    String cdayStr = JSON.toJSONString(selectDay);
                    CpApp.getAppSettings().saveCalendarSelectDay(cdayStr);
                } catch (Exception e) {
                }

                EventBusHelper.postEvent(new SelectDayHolder(selectDay));
                dismissAllowingStateLoss();

            }
        }, 500);

    }


    /**
     * Bottom sheet dialog that records its content view so that, in onStart, it can reach the
     * sheet container and set the peek height and top gravity on it.
     */
    private class FixBottomSheetDialog extends BottomSheetDialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int peekHeight;
        private View contentView;

        public FixBottomSheetDialog(Context context, int peekHeight, int themeResId) {
            super(context, themeResId);
            this.peekHeight = peekHeight;
        }

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9057, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onStart();
            this.applyPeekHeight();
        }

        @Override
        public void setContentView(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9058, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setContentView(view);
            // Both setContentView overloads record the view; applyPeekHeight does nothing until
            // one of them has run.
            this.contentView = view;
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
            if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 9059, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                return;
            }
            super.setContentView(view, params);
            this.contentView = view;
        }

        private void applyPeekHeight() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9060, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (this.contentView != null) {
                // A peek height of 0 leaves the sheet's default behavior untouched.
                if (this.peekHeight != 0) {
                    // The content view's parent is the sheet container. BottomSheetBehavior.from
                    // throws if that view's CoordinatorLayout params carry no BottomSheetBehavior,
                    // and the cast below needs those same params.
                    View parent = (View) this.contentView.getParent();
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
                    behavior.setPeekHeight(this.peekHeight);
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                    // Pins the sheet to the top of the coordinator and centers it horizontally.
                    params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    parent.setLayoutParams(params);
                }
            }
        }
    }


}
