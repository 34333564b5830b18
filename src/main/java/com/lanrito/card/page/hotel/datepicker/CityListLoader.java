/*
 * Supplies the hotel city picker with all, hot and history city lists. It reads them from the city
 * picker library's local database when that data was refreshed today and holds cities, and
 * otherwise requests them from the hotel city-list endpoint. loadCityList drives the flow: its
 * subscriber checks freshness, then either reads the database through loadCachedCityList or calls
 * fetchCityData. That callback converts the response, attaches local history, starts a background
 * write through cacheCityList and emits the result. An unusable response or a failed request emits
 * the cached lists instead of an error. containsCity and saveCity use the same CityDao for
 * membership checks and history writes.
 */
package com.lanrito.card.page.hotel.datepicker;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.date.CalendarUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.hotel.common.modeler.storage.HotelLocalStore;
import com.lanrito.card.page.hotel.datepicker.bean.CityData;
import com.lanrito.card.page.hotel.datepicker.bean.CityListResult;
import com.lanrito.card.page.hotel.datepicker.util.CityDataUtils;
import com.lanrito.card.page.hotel.datepicker.util.LocatedCityConverter;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.zaaach.citypicker.model.City;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 酒店城市列表的读取与缓存。
 */
public class CityListLoader {

    //region 方法属性

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The background stores emit nothing the caller needs; a failure is only logged, as the
     * cached reads do.
     */
    private static final Consumer<Object> IGNORE_STORED = new Consumer<Object>() {
        @Override
        public void accept(Object object) throws Exception {
        }
    };
    /**
     * Error side of the fire-and-forget store chains in saveCity and cacheCityList. Because an
     * error consumer is passed to subscribe, a failed write ends in this log line, written only
     * when Log2 is enabled, rather than being thrown to the caller.
     */
    private static final Consumer<Throwable> LOG_STORE_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable t) throws Exception {
            if (Log2.isEnabled())
                Log2.logInfo("Hotel", "Hotel e:" + t);
        }
    };

    /**
     * Returns a cold Flowable: nothing is read or fetched until it is subscribed, and each
     * subscription repeats the freshness check. Results are delivered on an io thread, so a
     * subscriber that touches views has to switch back to the main thread itself.
     */
    public static Flowable<CityListResult> loadCityList(final Activity activity) {
        // When the patch dispatcher reports the call as supported, its result replaces the whole
        // method body. Every method in this file opens with the same guard.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 9164, new Class[]{Activity.class}, Flowable.class);
        if (patchProxyResult.isSupported) {
            return (Flowable) patchProxyResult.result;
        }
        // With no usable activity, the database is never opened. The subscriber still gets one
        // item whose three lists are empty and non-null, rather than an error or no item at all.
        if (ActivityUtils.isNullOrFinishing(activity)) return Flowable.just(emptyCityListResult()).subscribeOn(Schedulers.io());
        // BackpressureStrategy.MISSING applies no buffering, and each cache and network branch
        // below emits a single item and then completes. subscribeOn(io) moves the freshness check
        // and database reads off the subscribing thread.
        return Flowable.create(new FlowableOnSubscribe<CityListResult>() {
            public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(final FlowableEmitter<CityListResult> emitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 9176, new Class[]{FlowableEmitter.class}, Void.TYPE).isSupported)
                    return;
                // The local data counts as current only when its stored update time falls on the
                // same calendar day as now. For example, data stored at 23:50 yesterday is stale
                // at 00:10 today and triggers a network fetch.
                boolean locallyDataOld = !CalendarUtils.isSameDay(com.zaaach.citypicker.model.CityPrefs.getUpdateTime(activity), System.currentTimeMillis());
                // The DAO is fetched once per subscription and captured by the network callback,
                // which uses it for the history lookup, for the background write and for every
                // fallback read.
                final com.zaaach.citypicker.a.CityDao cache = com.zaaach.citypicker.a.CityDbManager.getInstance(activity).getCityDao();
                // Starts as true, so a stale day, an empty all_citys list or a read that throws
                // all lead to the network. Only a same-day, non-empty read flips it to false.
                boolean needUpdate = true;
                if (!locallyDataOld) {
                    try {
                        // all_citys is the same key that cacheCityList writes and
                        // loadCachedCityList reads, so the three literals have to stay identical.
                        java.util.List<City> list = cache.getCities("all_citys");
                        Collections.sort(list, new com.zaaach.citypicker.a.CityDao.CityComparator());
                        needUpdate = CollectionUtils.isEmpty(list);
                    } catch (Throwable ignore) {
                    }
                }

                // The data is current and non-empty, so the cached lists are emitted and no
                // request is made.
                if (!needUpdate) {
                    emitter.onNext(loadCachedCityList(cache));
                    emitter.onComplete();
                } else {
                    //缓存过期或为空，从网络读。
                    fetchCityData(activity, new TaskCallback(CityData.class) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onTaskResult(Object object) {
                            // Unwraps the typed response and passes it to handleCityData; the
                            // TaskCallback was created for CityData.class.
                            if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9179, new Class[]{Object.class}, Void.TYPE).isSupported)
                                return;
                            handleCityData((CityData) object);
                        }

                        // Decides between the fresh response and the cache. Only a response that
                        // CityDataUtils accepts as holding all cities, and that converts to a
                        // non-null result, is stored and emitted. Any other case emits the cached
                        // lists and leaves the database as it was.
                        public void handleCityData(CityData cityData) {
                            if (PatchProxy.proxy(new Object[]{cityData}, this, changeQuickRedirect, false, 9177, new Class[]{CityData.class}, Void.TYPE).isSupported)
                                return;
                            if (CityDataUtils.hasAllCities(cityData)) {
                                final CityListResult newData = CityDataUtils.getCityList(cityData);
                                if (newData != null) {
                                    // History is not part of the response. It is taken from the
                                    // local DAO when there is one, and replaced by an empty list
                                    // when the DAO is missing or the read throws.
                                    if (cache != null) {
                                        try {
                                            // getHistoryCities(8) is the same call
                                            // loadCachedCityList uses, so fresh and cached results
                                            // carry history read the same way.
                                            java.util.List<City> list = cache.getHistoryCities(8);
                                            newData.setHistoryCities(list);
                                        } catch (Throwable ignore) {
                                            newData.setHistoryCities(new ArrayList<City>());
                                        }
                                        // The write runs on its own background chain, so the emit
                                        // below does not wait for the database. With no DAO,
                                        // nothing is stored and the next load fetches again.
                                        cacheCityList(activity, cache, newData);
                                    } else {
                                        newData.setHistoryCities(new ArrayList<City>());
                                    }
                                    // A new CityListResult is built from newData's three lists, so
                                    // the emitted object is distinct from the one handed to
                                    // cacheCityList.
                                    emitter.onNext(buildCityListResult(newData.getAllCities(), newData.getHotCities(), newData.getHistoryCities()));
                                    emitter.onComplete();
                                } else {
                                    emitter.onNext(loadCachedCityList(cache));
                                    emitter.onComplete();
                                }
                            } else {
                                emitter.onNext(loadCachedCityList(cache));
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onTaskFailed(int code, String msg) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 9178, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                                return;
                            // A network failure is not surfaced as an error. The subscriber
                            // receives whatever the database holds, which can be stale data or
                            // empty lists.
                            emitter.onNext(loadCachedCityList(cache));
                            emitter.onComplete();
                        }

                    });
                }
            }
        }, BackpressureStrategy.MISSING).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Emits false without opening a query when the activity is null or finishing, the code is
     * empty or the DAO is missing. Those early results come from Flowable.just with no scheduler,
     * so they arrive on the subscribing thread. Only the DAO lookup runs and delivers on io
     * threads.
     */
    public static Flowable<Boolean> containsCity(final Activity activity, final String cityCode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, cityCode}, null, changeQuickRedirect, true, 9165, new Class[]{Activity.class, String.class}, Flowable.class);
        if (patchProxyResult.isSupported) {
            return (Flowable) patchProxyResult.result;
        }
        if (ActivityUtils.isNullOrFinishing(activity) || StringUtils.isEmpty(cityCode)) {
            return Flowable.just(false);
        } else {
            final com.zaaach.citypicker.a.CityDao cache = com.zaaach.citypicker.a.CityDbManager.getInstance(activity).getCityDao();
            return (cache == null) ? Flowable.just(false) : Flowable.just(cache).map(new Function() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object apply(Object object) throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9181, new Class[]{Object.class}, Object.class);
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result;
                    }
                    // map passes the DAO captured above as its only item; isCityCached runs the
                    // lookup with the outer cityCode.
                    return isCityCached((com.zaaach.citypicker.a.CityDao) object);
                }

                public Boolean isCityCached(com.zaaach.citypicker.a.CityDao cache) throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cache}, this, changeQuickRedirect, false, 9180, new Class[]{com.zaaach.citypicker.a.CityDao.class}, Boolean.class);
                    if (patchProxyResult.isSupported) {
                        return (Boolean) patchProxyResult.result;
                    }
                    return cache.containsCity(cityCode);
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        }
    }

    /**
     * Fire-and-forget: it returns at once and writes selectedCity to the history table on an io
     * thread. cityCode is only checked for emptiness and is not stored; selectedCity must be
     * non-null with a non-empty English name, or nothing is written.
     */
    public static void saveCity(final Activity activity, final String cityCode, final City selectedCity) {
        if (PatchProxy.proxy(new Object[]{activity, cityCode, selectedCity}, null, changeQuickRedirect, true, 9166, new Class[]{Activity.class, String.class, City.class}, Void.TYPE).isSupported)
            return;
        // Invalid input leaves this branch empty, so the call is a silent no-op with no log and no
        // callback.
        if (ActivityUtils.isNullOrFinishing(activity) || StringUtils.isEmpty(cityCode) || selectedCity == null || StringUtils.isEmpty(selectedCity.getCityEnName())) {
        } else {
            final com.zaaach.citypicker.a.CityDao cache = com.zaaach.citypicker.a.CityDbManager.getInstance(activity).getCityDao();
            if (cache == null) return;
            Flowable.just(cache).doOnNext(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object object) throws Exception {
                    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9183, new Class[]{Object.class}, Void.TYPE).isSupported)
                        return;
                    saveToCache((com.zaaach.citypicker.a.CityDao) object);
                }

                public void saveToCache(com.zaaach.citypicker.a.CityDao cache) throws Exception {
                    if (PatchProxy.proxy(new Object[]{cache}, this, changeQuickRedirect, false, 9182, new Class[]{com.zaaach.citypicker.a.CityDao.class}, Void.TYPE).isSupported)
                        return;
                    // The stored row is the City object itself, in CityDao.TABLE_HISTORY; any
                    // exception here reaches LOG_STORE_ERROR.
                    cache.saveCity(com.zaaach.citypicker.a.CityDao.TABLE_HISTORY, selectedCity);
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(IGNORE_STORED, LOG_STORE_ERROR);
        }
    }

    //endregion

    //region 私有方法

    private static void cacheCityList(final Context context, final com.zaaach.citypicker.a.CityDao cache, final CityListResult newData) {
        if (PatchProxy.proxy(new Object[]{context, cache, newData}, null, changeQuickRedirect, true, 9167, new Class[]{Context.class, com.zaaach.citypicker.a.CityDao.class, CityListResult.class}, Void.TYPE).isSupported)
            return;
        // Writes the fetched lists on an io thread so the network callback can emit without
        // waiting; a failure is only logged through LOG_STORE_ERROR.
        Flowable.just(newData).doOnNext(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object object) throws Exception {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 9185, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                writeToCache((CityListResult) object);
            }

            public void writeToCache(CityListResult newData) throws Exception {
                if (PatchProxy.proxy(new Object[]{newData}, this, changeQuickRedirect, false, 9184, new Class[]{CityListResult.class}, Void.TYPE).isSupported)
                    return;
                if (newData != null) {
                    // All cities are copied into a new list before saving, while hot cities are
                    // passed as they are.
                    java.util.List<City> allCities = new ArrayList<>(newData.getAllCities());
                    java.util.List<City> hotCities = newData.getHotCities();
                    if (cache != null) {
                        cache.saveCities("all_citys", allCities);
                        // The update time is stamped only after all_citys has been saved, so if
                        // that save throws, the old time stays and the next load treats the data
                        // as stale and fetches again.
                        com.zaaach.citypicker.model.CityPrefs.setUpdateTime(context, System.currentTimeMillis());
                        cache.saveCities("hot_citys", hotCities);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(IGNORE_STORED, LOG_STORE_ERROR);
    }

    /**
     * Starts the city-list request and returns without waiting. The listener later receives
     * onTaskResult or onTaskFailed. A null listener means no request is made.
     */
    private static void fetchCityData(final Activity activity, TaskCallback<CityData> listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect, true, 9168, new Class[]{Activity.class, TaskCallback.class}, Void.TYPE).isSupported)
            return;
        if (listener == null) return;
        HttpRequest request = HttpTaskFactory.createRequest("wib/hotel/city/list");
        try {
            // When a stored city exists, its longitude and latitude are sent with the request. Any
            // exception while reading or converting it is swallowed, and the request goes out
            // without coordinates.
            City city = HotelLocalStore.getInstance(activity).getCityConfig();
            if (city != null) {
                request.addParam("city_lng", LocatedCityConverter.getLng(city));
                request.addParam("city_lat", LocatedCityConverter.getLat(city));
            }
        } catch (Exception ignore) {
        }
        HttpRequestTask requestTask = new HttpRequestTask();
        requestTask.setRequest(request);
        requestTask.setCallback(listener);
        requestTask.execute();
    }

    /**
     * All three lists are set to new empty lists, so callers that iterate them need no null checks
     * on this path.
     */
    private static CityListResult emptyCityListResult() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9169, new Class[0], CityListResult.class);
        if (patchProxyResult.isSupported) {
            return (CityListResult) patchProxyResult.result;
        }
        CityListResult ret = new CityListResult();
        ret.setAllCities(new ArrayList<City>());
        ret.setHotCities(new ArrayList<City>());
        ret.setHistoryCities(new ArrayList<City>());
        return ret;
    }

    /**
     * Stores the given lists as they are, without copying, sorting or null checks; a null argument
     * stays null in the result.
     */
    private static CityListResult buildCityListResult(final java.util.List<City> allCities, final java.util.List<City> hotCities, final java.util.List<City> historyCities) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{allCities, hotCities, historyCities}, null, changeQuickRedirect, true, 9170, new Class[]{java.util.List.class, java.util.List.class, java.util.List.class}, CityListResult.class);
        if (patchProxyResult.isSupported) {
            return (CityListResult) patchProxyResult.result;
        }
        CityListResult ret = new CityListResult();
        ret.setAllCities(allCities);
        ret.setHotCities(hotCities);
        ret.setHistoryCities(historyCities);
        return ret;
    }

    /**
     * Each list is read in its own try block, so one failure leaves only that slot null while the
     * others still load. For example, if hot_citys throws, the result holds sorted all cities,
     * null hot cities and the history list. A null DAO returns the empty result instead.
     */
    private static CityListResult loadCachedCityList(@Nullable final com.zaaach.citypicker.a.CityDao cache) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cache}, null, changeQuickRedirect, true, 9171, new Class[]{com.zaaach.citypicker.a.CityDao.class}, CityListResult.class);
        if (patchProxyResult.isSupported)
            return (CityListResult) patchProxyResult.result;
        if (cache == null) return emptyCityListResult();
        java.util.List<City> allCities, hotCities, historyCities;
        allCities = hotCities = historyCities = null;

        try {
            allCities = cache.getCities("all_citys");
            // Only the all-cities list is sorted, with the DAO's CityComparator; hot and history
            // cities keep the order the DAO returns.
            Collections.sort(allCities, new com.zaaach.citypicker.a.CityDao.CityComparator());
        } catch (Throwable t) {
            if (Log2.isEnabled())
                Log2.logInfo("Hotel", "Hotel e:" + t);
        }

        try {
            hotCities = cache.getCities("hot_citys");
        } catch (Throwable t) {
            if (Log2.isEnabled())
                Log2.logInfo("Hotel", "Hotel e:" + t);
        }

        try {
            historyCities = cache.getHistoryCities(8);
        } catch (Throwable t) {
            if (Log2.isEnabled())
                Log2.logInfo("Hotel", "Hotel e:" + t);
        }

        return buildCityListResult(allCities, hotCities, historyCities);
    }

    //endregion
}
