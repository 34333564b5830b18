/*
 * Persists hotel-page preferences in a preference store named "hotel": a search-history word list,
 * the chosen calendar city and the chosen check-in/check-out range, each as a string under its own
 * key. Readers parse the JSON back and fall back to defaults when the key is empty or parsing
 * throws: the default city from LocatedCityConverter, or a today-to-tomorrow range. The word list
 * is capped at 30 entries on both save and load. The single instance builds its store from the
 * context given to the first getInstance call.
 */
package com.lanrito.card.page.hotel.common.modeler.storage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarDay;
import com.lanrito.card.page.hotel.common.view.calendar.base.model.CalendarSelectDay;
import com.lanrito.card.page.hotel.datepicker.util.LocatedCityConverter;
import com.lanrito.card.page.hotel.search.bean.HotelHotWord;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HotelLocalStore {
    /*补丁--start--*/
    public static ChangeQuickRedirect changeQuickRedirect;
    /*补丁--end--*/

    private PreferenceHelper storage;
    private static HotelLocalStore instance;

    private HotelLocalStore(Context context) {
        storage = new PreferenceHelper(context, "hotel");
    }

    public static HotelLocalStore getInstance(Context context) {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9019, new Class[]{Context.class}, HotelLocalStore.class);
        if (proxyResult.isSupported) {
            return (HotelLocalStore) proxyResult.result;
        }
        /*补丁--end--*/

        if (instance == null) {
            // Later calls ignore their context argument and return this first instance.
            instance = new HotelLocalStore(context);
        }
        return instance;
    }

    public void saveHotWords(ArrayList<HotelHotWord> datas) {
        /*补丁--start--*/
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 9020, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        /*补丁--end--*/

        ArrayList<HotelHotWord> trimItems = trimHotWords(datas);
        // The list is cut to at most 30 entries before serializing, so no more than 30 words are
        // ever written.
        storage.putString("search_history_word", JSON.toJSONString(trimItems));
    }

    public ArrayList<HotelHotWord> getHotWords() {
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9021, new Class[]{}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        /*补丁--end--*/

        ArrayList<HotelHotWord> items = new ArrayList<>();
        // A missing key defaults to "[]", which parses to an empty list.
        String words = storage.getString("search_history_word", "[]");
        try {
            // A parse failure is printed and swallowed, so corrupt data yields an empty list
            // instead of an exception; the result is trimmed again in case more than 30 entries
            // were stored.
            ArrayList<HotelHotWord> list = (ArrayList<HotelHotWord>) JSON.parseArray(words,HotelHotWord.class);
            if(!CollectionUtils.isEmpty(list)) items.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trimHotWords(items);
    }

    // 最多保留30条
    private ArrayList<HotelHotWord> trimHotWords(ArrayList<HotelHotWord> datas){
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 9022, new Class[]{ArrayList.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        /*补丁--end--*/

        if(CollectionUtils.size(datas) <= 30) return datas;
        ArrayList<HotelHotWord> items = new ArrayList<>();
        for(int i=0;i < 30;i ++ ){
            HotelHotWord hotWord = CollectionUtils.get(datas,i);
            if(hotWord != null) items.add(hotWord);
        }
        return items;
    }
    /**
     * The string is stored as given; getDateConfig later parses it as a CalendarSelectDay JSON
     * object and uses the default range if that fails.
     */
    public void saveDateConfig(String config){
        /*补丁--start--*/
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 9023, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        /*补丁--end--*/

        storage.putString("hotel_calendar_date_config",config);
    }

    public boolean hasCityConfig(){
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9024, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        /*补丁--end--*/

        String calendarCityConfig = storage.getString("hotel_calendar_city_config","");
        // An empty or missing value means no config; otherwise the answer is whether the stored
        // JSON parses as a City without throwing.
        if(StringUtils.isEmpty(calendarCityConfig)) return false;
        boolean result = true;
        try{
            City city = JSON.parseObject(calendarCityConfig,City.class);
        }catch (Exception e){
            result = false;
        }
        return result;
    }

    /**
     * 首先取用户选择的城市, 否则取默认城市
     * @return
     */
    public City getCityConfig(){
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9025, new Class[]{}, City.class);
        if (proxyResult.isSupported) {
            return (City) proxyResult.result;
        }
        /*补丁--end--*/

        String calendarCityConfig = storage.getString("hotel_calendar_city_config","");
        if(StringUtils.isEmpty(calendarCityConfig)){
            //取默认城市
            return LocatedCityConverter.defaultCity();
        }
        City city = null;
        try{
            // Only a thrown exception triggers the default city; whatever parseObject returns
            // otherwise is passed back unchanged.
            city = JSON.parseObject(calendarCityConfig,City.class);
        }catch (Exception e){
            city = LocatedCityConverter.defaultCity();
        }
        return city;
    }

    /**
     * Serializes the whole City to JSON under the key that hasCityConfig and getCityConfig read.
     */
    public void saveCityConfig(City city){
        /*补丁--start--*/
        if (PatchProxy.proxy(new Object[]{city}, this, changeQuickRedirect, false, 9026, new Class[]{City.class}, Void.TYPE).isSupported) {
            return;
        }
        /*补丁--end--*/

        storage.putString("hotel_calendar_city_config",JSON.toJSONString(city));
    }

    /**
     * 首先取用户选择时间, 然后取默认时间  当天+明天
     * @return
     */
    public CalendarSelectDay getDateConfig(){
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9027, new Class[]{}, CalendarSelectDay.class);
        if (proxyResult.isSupported) {
            return (CalendarSelectDay) proxyResult.result;
        }
        /*补丁--end--*/

        String calendarConfig = storage.getString("hotel_calendar_date_config","");
        // With no stored range, the default today-to-tomorrow range is returned.
        if(StringUtils.isEmpty(calendarConfig)){
            return createDefaultDate();
        }
        CalendarSelectDay calendarSelectDay = null;
        try{
            calendarSelectDay = JSON.parseObject(calendarConfig,CalendarSelectDay.class);
            // A parsed value without a first day skips the staleness check and is returned as
            // parsed.
            if(calendarSelectDay != null && calendarSelectDay.getFirstSelectDay() != null){
                //比较开始时间和当前时间
                //当前时间
                Calendar instance = Calendar.getInstance();
                instance.setTime(new Date());
                // Truncating now to midnight makes the check date-based: a saved check-in of today
                // passes, while yesterday's is replaced.
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);
                long currentTime = instance.getTime().getTime();
                long checkTime = calendarSelectDay.getFirstSelectDay().toDate().getTime();
                // A saved check-in time earlier than the start of today is replaced with the
                // default range so stale dates are not shown.
                if(checkTime < currentTime){
                    calendarSelectDay = createDefaultDate();
                }
            }
        }catch (Exception e){
            // Any parse or conversion failure also falls back to the default range.
            calendarSelectDay = createDefaultDate();
        }
        return calendarSelectDay;
    }

    private CalendarSelectDay createDefaultDate(){
        /*补丁--start--*/
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9028, new Class[]{}, CalendarSelectDay.class);
        if (proxyResult.isSupported) {
            return (CalendarSelectDay) proxyResult.result;
        }
        /*补丁--end--*/

        CalendarSelectDay daySelectModel = new CalendarSelectDay();
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // The month comes from Calendar.MONTH, which is zero-based, so January is passed as 0.
        CalendarDay start = new CalendarDay(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH),instance.get(Calendar.DAY_OF_MONTH));
        daySelectModel.setFirstSelectDay(start);

        // Adding one DATE rolls over month and year, so the last day of a month becomes the first
        // of the next and the end is always the day after the start.
        instance.add(Calendar.DATE,1);
        CalendarDay end = new CalendarDay(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH),instance.get(Calendar.DAY_OF_MONTH));
        daySelectModel.setLastSelectDay(end);
        // A range of 1 matches the single night between the start and end days.
        daySelectModel.setRangeSelectDay(1);
        return daySelectModel;
    }
}
