/*
 * Books a reminder for a seckill event. scheduleRemind checks how far off the start is. Only when
 * the start is more than four minutes away does addCalendarRemind schedule two local pushes
 * through saveLocalRemind and then ask CalendarRemindHelper to create a calendar entry. The
 * calendar result arrives through a callback in onCalendarResult, which shows a toast, may save a
 * status record, sends a click stat and passes the result on to the caller's
 * CalendarEventCallback. The page type of the event picks the link targets, the tracking names and
 * the title wording.
 */
package com.lanrito.card.page.hseckill;

import android.app.Activity;

import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.remindtime.RemindLocalPushMgr;
import com.lanrito.card.bu.remindtime.bean.RemindTime;
import com.lanrito.card.mgr.calendar.CalendarRemindData;
import com.lanrito.card.mgr.calendar.CalendarRemindHelper;
import com.lanrito.card.mgr.calendar.CalendarReminderManager;
import com.lanrito.card.mgr.status.StatusAsyncUtil;
import com.lanrito.card.mgr.status.seckill.StatusSeckillObj;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.font.UrlUtils;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 提醒
 * <p>
 * 秒杀日历支持
 */
public class HseckillRemindHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lets the caller learn whether the calendar entry was created; it is called only after the
     * calendar step has run.
     */
    public interface CalendarEventCallback {

        void eventStatus(boolean isSuccess);
    }

    /**
     * Does nothing when the activity is null or finishing, or the event or coupon is null; only
     * isFromView controls whether a toast is shown when it is too late to book.
     */
    public static void scheduleRemind(Activity activity,
                                      HseckillEvent event,
                                      Coupon coupon,
                                      PingbackPage refPage,
                                      boolean isFromView,
                                      CalendarEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, event, coupon, refPage, new Byte(isFromView ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, true, 9697, new Class[]{Activity.class, HseckillEvent.class, Coupon.class, PingbackPage.class, Boolean.TYPE, CalendarEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }


        if (coupon != null && event != null && activity != null && !activity.isFinishing()) {
            // 注意时间戳转换
            long startTime = event.getStartTime() * 1000L;
            // The local alert fires four minutes (240000 ms) before the start.
            long remindTime = startTime - 4 * 60 * 1000;
            long currentTime = System.currentTimeMillis();
            // Example: a start 10 minutes away books the reminder; 3 minutes away shows the
            // about-to-start toast; a start already passed (difference 0 or less) shows the
            // already-started toast.
            if (startTime - currentTime > 4 * 60 * 1000) {
                addCalendarRemind(activity, event, coupon, refPage, startTime, remindTime, callback);
            } else if (isFromView) {
                if (0 < startTime - currentTime && startTime - currentTime <= 4 * 60 * 1000) {
                    PlainToast.makeText("即将开抢，请及时刷新页面").show();
                } else {
                    PlainToast.makeText("已开抢，请及时刷新页面").show();
                }
            }
        }
    }

    /**
     * Builds the links, schedules the local pushes, then hands the calendar data to
     * CalendarRemindHelper; it checks the activity, coupon and event again because it can be
     * reached on its own.
     */
    private static void addCalendarRemind(Activity activity,
                                          HseckillEvent event,
                                          Coupon coupon,
                                          PingbackPage refPage,
                                          final long startTime,
                                          final long alertTime,
                                          CalendarEventCallback callback) {

        if (PatchProxy.proxy(new Object[]{activity, event, coupon, refPage, new Long(startTime), new Long(alertTime), callback}, null, changeQuickRedirect, true, 9698, new Class[]{Activity.class, HseckillEvent.class, Coupon.class, PingbackPage.class, Long.TYPE, Long.TYPE, CalendarEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }


        if (activity == null || activity.isFinishing() || coupon == null || event == null) {return;}

        String couponId = coupon.getCouponIdStr();
        String actionName = getRemindActionName(event.getPageType());
        String eventName = getRemindEventName(event.getPageType());
        String remindTitle = buildRemindTitle(event, coupon);
        // This default link is kept only for page type 1; the other page types replace it with the
        // coupon's share URL.
        String couponLink = "https://m.coupon.example/newUser/freeCouponList?use_wk=1";
        String remindUrl;
        // Page type 1 and 2 open fixed list pages, while any other type opens a page built from
        // the coupon id.
        if (event.getPageType() == 1) {
            remindUrl = "https://m.coupon.example/newUser/freeCouponList?use_wk=1";
        } else if (event.getPageType() == 2) {
            couponLink = coupon.getShareUrl();
            remindUrl = "https://m.coupon.example/supersave?use_wk=1&webview=1&hw_ratio=10000";
        } else {
            couponLink = coupon.getShareUrl();
            remindUrl = "https://m.coupon.example/newuser/freecoupon/" + couponId;
        }
        // The share link is tagged with the event name, while the reminder URL is tagged with the
        // action name and the ids of the activity, event and coupon type.
        couponLink = UrlUtils.appendParam(couponLink, "utm", eventName);
        // 构造提醒数据
        remindUrl = UrlUtils.appendParam(remindUrl, "utm", actionName);
        remindUrl = UrlUtils.appendParam(remindUrl, "activity_type", String.valueOf(coupon.getActivityType()));
        remindUrl = UrlUtils.appendParam(remindUrl, "seckill_event_id", String.valueOf(event.getEventId()));
        remindUrl = UrlUtils.appendParam(remindUrl, "seckill_coupon_type", String.valueOf(coupon.getHseckillCouponType()));

        // saveLocalRemind runs before the calendar request, so the local pushes are scheduled even
        // if the calendar step later fails; its push text then opens the calendar description.
        String remindDesc = saveLocalRemind(event, coupon, startTime, alertTime, remindUrl) + "点击右边链接马上抢购：" + couponLink;

        // 添加日历提醒
        CalendarRemindData calendarData = new CalendarRemindData();
        calendarData.setBusiness("秒杀");
        calendarData.setStartTime(startTime);
        // The calendar entry lasts one hour from the start and alerts 3 minutes before it, unlike
        // the four-minute local push.
        calendarData.setEndTime(startTime + 60 * 60 * 1000);
        calendarData.setBeforeMin(3);
        calendarData.setTitle(remindTitle);
        calendarData.setDescription(remindDesc);
        calendarData.setPermissionContent(activity.getString(R.string.permission_calendar));
        calendarData.setRemindType(1);

        // The result is delivered later through this callback, so the status handling and the
        // caller's callback run after showRemind is called.
        CalendarRemindHelper.getInstance().showRemind(activity, calendarData, refPage, new CalendarReminderManager.CalendarEventCallback() {

            @Override
            public void calendarEventStatus(final boolean status) {
                if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9704, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }



                onCalendarResult(status, coupon, event, startTime, refPage, callback);
            }
        });
    }

    /**
     * 本地提醒
     */
    private static String saveLocalRemind(HseckillEvent event, Coupon coupon,
                                          long startTime, long alertTime, String click_url) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, coupon, new Long(startTime), new Long(alertTime), click_url}, null, changeQuickRedirect, true, 9699, new Class[]{HseckillEvent.class, Coupon.class, Long.TYPE, Long.TYPE, String.class}, String.class);
        if (proxyResult.isSupported) {return (String) proxyResult.result;}

        RemindTime remindTime = new RemindTime();
        remindTime.setRemindId(event.getEventId() + "_seckill1");
        remindTime.setRemindTime(String.valueOf(alertTime));
        remindTime.setPushTitle("快点！快点！你预约的限时秒杀马上开始");
        String pushDesc = buildRemindDesc(coupon);
        remindTime.setPushDesc(pushDesc);
        remindTime.setRemindStatus("1");
        remindTime.setSchemeUrl(click_url);
        remindTime.setPushType(0);
        RemindLocalPushMgr.getInstance(CpApp.getApp()).scheduleRemind(remindTime);

        remindTime.setRemindId(event.getEventId() + "_seckill2");
        // The second push reuses the same RemindTime instance with a new id and a time 20 seconds
        // (20000 ms) before the start.
        remindTime.setRemindTime(String.valueOf(startTime - 20000));
        RemindLocalPushMgr.getInstance(CpApp.getApp()).scheduleRemind(remindTime);
        return pushDesc;
    }

    /**
     * Handles the calendar outcome; with a null coupon or event it returns before the toast, the
     * stats and the caller's callback.
     */
    private static void onCalendarResult(boolean status,
                                         Coupon coupon,
                                         HseckillEvent event,
                                         long startTime,
                                         PingbackPage refPage,
                                         CalendarEventCallback callback) {

        if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0), coupon, event, new Long(startTime), refPage, callback}, null, changeQuickRedirect, true, 9700, new Class[]{Boolean.TYPE, Coupon.class, HseckillEvent.class, Long.TYPE, PingbackPage.class, CalendarEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }


        if (coupon == null || event == null) {return;}

        if (status) {
            // A coupon remind state of 5 gets the already-booked wording; any other state gets the
            // text saying the alert comes 3 minutes before.
            if (coupon.getLocalSeckillRemind() == 5) {
                ToastUtils.showToast(CardApp.getApp(), "已预约，会准时提醒你哦~");
            } else {
                ToastUtils.showToast(CardApp.getApp(), "预约成功，开抢前3分钟提醒你");
            }

            // Only remind state 4 saves a status record in the background, with code 101 and both
            // the start time and the current time as strings.
            if (coupon.getLocalSeckillRemind() == 4) {
                StatusSeckillObj statusObj = new StatusSeckillObj(coupon.getCouponId(), event.getEventId(), 0L, event.getPageType(),
                        101, String.valueOf(startTime), String.valueOf(System.currentTimeMillis()), "");
                StatusAsyncUtil.saveInBackground(statusObj);
            }

            int type = 1;
            //  1成功；2失败
            int status_data = 1;
            // Both branches send the same calendar_click stat with type 1; status is 1 on success
            // and 2 on failure.
            StatBuilder.click("calendar_click")
                    .baseInfo(StatUtil.getBaseInfoForModule(refPage, "calendar"))
                    .putExtend("status", status_data)
                    .putExtend("type", type).send();
        } else {
            ToastUtils.showToast(CardApp.getApp(), "预约失败~");
            //  1成功；2失败
            int status_data = 2;
            int type = 1;
            StatBuilder.click("calendar_click")
                    .baseInfo(StatUtil.getBaseInfoForModule(refPage, "calendar"))
                    .putExtend("status", status_data)
                    .putExtend("type", type).send();
        }

        // The caller's callback is optional and gets the raw calendar status.
        if (callback != null) {callback.eventStatus(status);}
    }

    /**
     * Returns an empty string unless the coupon and its seckill attributes are present; otherwise
     * it combines the initial stock count, the discount and a short title, e.g. "【限量50件】
     * 【3折】「short title...」".
     */
    private static String buildRemindDesc(Coupon coupon) {


        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coupon}, null, changeQuickRedirect, true, 9701, new Class[]{Coupon.class}, String.class);
        if (proxyResult.isSupported) {return (String) proxyResult.result;}

        String shortTitle;
        String pushDesc = "";
        if (coupon != null && coupon.getHseckillAttr() != null) {
            if (StringUtils.isEmpty(coupon.getHseckillShortTitle())) {
                // A title longer than 10 characters is cut to its first 10, e.g. a 15-character
                // title keeps characters 0 to 9.
                shortTitle = coupon.getTitle().length() > 10 ? coupon.getTitle().substring(0, 10) : coupon.getTitle();
            } else {
                shortTitle = coupon.getHseckillShortTitle();
            }

            pushDesc = "【限量" + coupon.getHseckillAttr().getInitalNumber() + "件】 " +
                    "【" + coupon.getCouponDiscount() + "折】「" + shortTitle + "...」";

        }
        return pushDesc;
    }

    /**
     * Only page type 3, with both arguments non-null, gets a title built from the event
     * description (falling back to a fixed zero-price phrase) and the short title; all other cases
     * get one fixed promotional title.
     */
    private static String buildRemindTitle(HseckillEvent event, Coupon coupon) {


        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event, coupon}, null, changeQuickRedirect, true, 9702, new Class[]{HseckillEvent.class, Coupon.class}, String.class);
        if (proxyResult.isSupported) {return (String) proxyResult.result;}

        if (event != null && coupon != null && event.getPageType() == 3) {
            String hseckillDesc = StringUtils.isEmpty(event.getLocalDesc()) ? "0元抢" : event.getLocalDesc();
            String shortTitle;
            if (StringUtils.isEmpty(coupon.getHseckillShortTitle())) {
                shortTitle = coupon.getTitle().length() > 10 ? coupon.getTitle().substring(0, 10) : coupon.getTitle();
            } else {
                shortTitle = coupon.getHseckillShortTitle();
            }

            return "【惠选】" + hseckillDesc + "马上开抢！" + shortTitle;
        }
        return "【打开惠选抢秒杀】数量有限，手慢无！！";
    }

    /**
     * Maps the page type to the utm action name for the reminder URL; 0 and any unknown type fall
     * back to the home seckill name.
     */
    private static String getRemindActionName(int pageType) {
        String action = "A_operation_homeseckill_remind";
        switch (pageType) {
            case 1: {
                action = "A_operation_zerolist_seckill_remind";
                break;
            }
            case 2: {
                action = "A_operation_supersave_remind";
                break;
            }
            case 3: {
                action = "A_operation_k9_seckill_remind";
                break;
            }
            case 0:
            default: {
                action = "A_operation_homeseckill_remind";
                break;
            }

        }

        return action;
    }

    /**
     * Maps the page type to the utm event name for the share link, using the same fallback rule as
     * getRemindActionName.
     */
    private static String getRemindEventName(int pageType) {
        String eventName = "E_homeseckill_remind_1";
        switch (pageType) {
            case 1: {
                eventName = "E_zerolist_seckill_remind";
                break;
            }
            case 2: {
                eventName = "E_supersave_remind";
                break;
            }
            case 3: {
                eventName = "E_k9_seckill_remind";
                break;
            }
            case 0:
            default: {
                eventName = "E_homeseckill_remind_1";
                break;
            }
        }

        return eventName;
    }
}
