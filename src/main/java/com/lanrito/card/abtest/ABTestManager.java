/*
 * Keeps the app's A/B experiment values in a key-value store that is built lazily from the
 * "sqkb_abtest" preferences file, with a method mapper created over that store. startSyncABTest
 * resets the store when the intent asks for a forced resync, creates the store if needed, and
 * hands the intent to ABTestSyncer, whose results come back through pushToKv. The store's result
 * listener puts new values into the in-memory store only while it is not yet ready, and it always
 * rewrites the preferences file, which getString reads. The constructor registers a lifecycle
 * observer that records when the app goes to the background. When an activity starts after a long
 * enough stay in the background, the observer relaunches the splash screen with a resync flag.
 */
package com.lanrito.card.abtest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.kv.KVDataSource;
import com.ex.sdk.android.kv.store.KeyValueStore;
import com.ex.sdk.android.kv.store.KvResultListener;
import com.ex.sdk.android.kv.store.base.HashMapKvStore;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.cache.AppSettings;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.card.onlineconfig.OnLineConfigManager;
import com.lanrito.card.page.launcher.mvp.SplashActivityViewer;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.router.CouponExTransactionFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The single instance is built when the class initializes, so the lifecycle observer is registered
 * on first use of the class.
 */
public class ABTestManager {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Shared by every caller. It is null until initKvIfNeeded runs and is nulled again by
	 * releaseInstance.
	 */
	private static KVDataSource kvStore;
	public static final ABTestManager instance = new ABTestManager();

	/**
	 * Built lazily by getMethodMapper over the current kvStore and dropped together with it in
	 * releaseInstance.
	 */
	private static ABTestMethodMapper methodMapper;

	/**
	 * The same file name is used both for seeding the store in getPrefs and for the writes and
	 * reads done through createStore, so all of them see one preferences file.
	 */
	private String prefsName = "sqkb_abtest";

	/**
	 * Of all the callbacks, only onAppBackground saves a real timestamp. The other events, except
	 * resume and save-state, call onLeaveForeground, which saves -1, so a resync can only be
	 * triggered when the last saved event was a move to the background.
	 */
	class AppLifecycleObserver implements LifecycleDispatcher.LifecycleListener {
		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * Points to the activity that started most recently, held weakly so it does not keep the
		 * activity alive. It is cleared on every leave-foreground event and on backgrounding.
		 */
		private WeakReference<Activity> activityRef = null;

		@Override
		public void onAppStart() {
			// When a patch is registered for this method, the proxy handles the call and the body
			// is skipped, as in every method below.
			if (PatchProxy.proxy(
					new Object[0], this, changeQuickRedirect, false, 3874, new Class[0],
					Void.TYPE).isSupported) {
				return;
			}
			if (Log2.isEnabled()) {
				Log2.logInfo("SqkbABTest", "ABTestManager @@@@@@@@@@@@@@ onAppStart!!! ");
			}
			// A fresh start saves -1 as the background time, so it is never treated as a return
			// from the background.
			onLeaveForeground();
		}

		@Override
		public void onAppQuit() {
			if (PatchProxy.proxy(
					new Object[0], this, changeQuickRedirect, false, 3875, new Class[0],
					Void.TYPE).isSupported) {
				return;
			}
			if (Log2.isEnabled()) {
				Log2.logInfo("SqkbABTest", "ABTestManager @@@@@@@@@@@@@@ onAppQuit!!! ");
			}
			onLeaveForeground();
			// After this, kvStore and methodMapper are null until the next startSyncABTest or
			// getMethodMapper builds them again from preferences.
			ABTestManager.releaseInstance();
		}

		@Override
		public void onFirstActivityStarted(Activity activity) {
			if (PatchProxy.proxy(
					new Object[]{activity}, this, changeQuickRedirect, false, 3876, new Class[]{Activity.class},
					Void.TYPE).isSupported) {
				return;
			}
			onLeaveForeground();
		}

		@Override
		public void onAppBackground() {
			if (PatchProxy.proxy(
					new Object[0], this, changeQuickRedirect, false, 3877, new Class[0],
					Void.TYPE).isSupported) {
				return;
			}
			if (Log2.isEnabled()) {
				Log2.logInfo("SqkbABTest", "ABTestManager @@@@@@@@@@@@@@ onAppExitForeground!!! waitTimeMinute : "
						+ OnLineConfigManager.getInstance(CpApp.getAppContext()).getAbBgRefreshMinuteInterval());
			}
			activityRef = null;
			// Saves the current time in milliseconds, which needResync later compares with the
			// configured interval.
			saveResyncTime(true);
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
			if (PatchProxy.proxy(
					new Object[]{activity, bundle}, this, changeQuickRedirect, false, 3878,
					new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
				return;
			}
			onLeaveForeground();
		}

		@Override
		public void onActivityStarted(Activity activity) {
			if (PatchProxy.proxy(
					new Object[]{activity}, this, changeQuickRedirect, false, 3879, new Class[]{Activity.class},
					Void.TYPE).isSupported) {
				return;
			}
			if (Log2.isEnabled()) {
				Log2.logInfo("SqkbABTest", "ABTestManager @@@@@@@@@@@@@@ onActivityStarted activity : " + activity);
			}
			activityRef = new WeakReference<Activity>(activity);
			// This must run before anything else saves the background time, because needResync
			// reads the value saved when the app was last backgrounded.
			boolean needResync = needResync();
			if (Log2.isEnabled()) {
				Log2.logInfo("SqkbABTest", "ABTestManager @@@@@@@@@@@@@@ onAppResumeForeground!!! needResync : " + needResync);
			}
			if (needResync) {
				if (Log2.isEnabled()) {
					Log2.logInfo("SqkbABTest", "ABTestManager ￥---------start-----------￥ onAppResumeForeground mRefActivity : " + activityRef);
				}
				if (activityRef != null && activityRef.get() != null) {
					Activity mHomeActivity = activityRef.get();
					if (mHomeActivity == null) {
						mHomeActivity = activity;
					}
					if (mHomeActivity == null) {
						return;
					}
					ClipboardMonitor.getInstance().setWorking(false);

					// 传入当前 Activity 的名称
					String curPage = "";
					// The page name is only available for this activity type; for any other
					// activity an empty string is sent as the current page.
					if (activity instanceof CouponExTransactionFragmentActivity) {
						CouponExTransactionFragmentActivity aActivity = (CouponExTransactionFragmentActivity) activity;
						curPage = aActivity.getPageName();
					}

					// 重新从启动页开始，以便重新同步AB实验数据
					Intent intent = new Intent();
					intent.setClass(mHomeActivity, SplashActivityViewer.class);
					// NEW_TASK together with CLEAR_TASK removes the existing task, so the splash
					// screen becomes the new root and the app starts over from it. The resync
					// extra it carries is what hasResyncExtra and the store listener later read.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.putExtra("com.lanrito.card.page.launcher#ABTEST_NEED_RESYNC", true);
					intent.putExtra("com.lanrito.card.page.launcher#CUR_PAGE", curPage);
					ActivityUtils.startActivitySafely(mHomeActivity, intent);
					if (Log2.isEnabled()) {
						Log2.logInfo("SqkbABTest", "ABTestManager ￥￥￥￥￥￥￥￥￥￥ onAppResumeForeground reLaunch SplashActivity !!! ");
					}
				}
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
			if (PatchProxy.proxy(
					new Object[]{activity}, this, changeQuickRedirect, false, 3880, new Class[]{Activity.class},
					Void.TYPE).isSupported) {
				return;
			}
			if (Log2.isEnabled()) {
				Log2.logInfo("SqkbABTest", "ABTestManager @@@@@@@@@@@@@@ onActivityResumed activity : " + activity);
			}
		}

		@Override
		public void onActivityPaused(Activity activity) {
			if (PatchProxy.proxy(
					new Object[]{activity}, this, changeQuickRedirect, false, 3881, new Class[]{Activity.class},
					Void.TYPE).isSupported) {
				return;
			}
			onLeaveForeground();
		}

		@Override
		public void onActivityStopped(Activity activity) {
			if (PatchProxy.proxy(
					new Object[]{activity}, this, changeQuickRedirect, false, 3882, new Class[]{Activity.class},
					Void.TYPE).isSupported) {
				return;
			}
			onLeaveForeground();
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			if (PatchProxy.proxy(
					new Object[]{activity}, this, changeQuickRedirect, false, 3883, new Class[]{Activity.class},
					Void.TYPE).isSupported) {
				return;
			}
			onLeaveForeground();
		}

		/**
		 * Marks the app as in the foreground by saving -1 as the background time and dropping the
		 * activity reference.
		 */
		private void onLeaveForeground() {
			if (PatchProxy.proxy(
					new Object[0], this, changeQuickRedirect, false, 3884, new Class[0],
					Void.TYPE).isSupported) {
				return;
			}
			saveResyncTime(false);
			activityRef = null;
		}
	}

	private ABTestManager() {
		LifecycleDispatcher.getInstance().addListener(new AppLifecycleObserver());
	}

	public static final ABTestManager getInstance() {
		return instance;
	}

	/**
	 * Restarts the sync for the given launch intent. The intent may be null, which means no forced
	 * resync.
	 */
	public void startSyncABTest(@Nullable Intent intent) {
		if (PatchProxy.proxy(
				new Object[]{intent}, this, changeQuickRedirect, false, 3857, new Class[]{Intent.class},
				Void.TYPE).isSupported) {
			return;
		}
		final boolean needResync = hasResyncExtra(intent);
		if (Log2.isEnabled()) {
			Log2.logInfo("SqkbABTest", "ABTestManager startSyncABTest needForceResync : " + needResync);
		}

		// A reset is only needed for an existing store; when kvStore is null, initKvIfNeeded below
		// simply builds a new one.
		if (needResync && kvStore != null) {
			kvStore.reset();
		}

		initKvIfNeeded();
		// The intent is passed along so that its resync extra travels with the sync result into
		// pushToKv.
		ABTestSyncer.getInstance().startSync(intent);
	}

	/**
	 * Creates the mapper on first call, or after releaseInstance, calling initKvIfNeeded first so
	 * the mapper is built over a non-null store.
	 */
	public ABTestMethodMapper getMethodMapper() {
		PatchProxyResult methodOverridePatchProxyResult = PatchProxy.proxy(
				new Object[0], this, changeQuickRedirect, false, 3858, new Class[0],
				ABTestMethodMapper.class);
		if (methodOverridePatchProxyResult.isSupported) {
			return (ABTestMethodMapper) methodOverridePatchProxyResult.result;
		}
		if (methodMapper == null) {
			initKvIfNeeded();
			if (Log2.isEnabled()) {
				Log2.logInfo("SqkbABTest", "ABTestManager getABTestMethodMapper init................................");
			}
			methodMapper = new ABTestMethodMapper(kvStore);
		}
		return methodMapper;
	}

	/**
	 * Static, so it works on the shared fields without the instance; the singleton itself and its
	 * observer stay registered.
	 */
	public static void releaseInstance() {
		if (PatchProxy.proxy(
				new Object[0], null, changeQuickRedirect, true, 3859, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		if (Log2.isEnabled()) {
			Log2.logInfo("SqkbABTest", "ABTestManager releaseInstance................................");
		}
		if (methodMapper != null) {
			methodMapper = null;
		}
		if (kvStore != null) {
			kvStore = null;
		}
	}

	/**
	 * Does nothing when the store is null, for example after releaseInstance and before anything
	 * creates the store again.
	 */
	void pushToKv(final Map<String, ?> map, @Nullable Intent extra) {
		if (PatchProxy.proxy(
				new Object[]{map, extra}, this, changeQuickRedirect, false, 3860, new Class[]{Map.class, Intent.class},
				Void.TYPE).isSupported) {
			return;
		}
		if (kvStore != null) {
			kvStore.applyValues(map, extra);
		}
	}

	/**
	 * When isOut is true the current time is saved, otherwise -1. For example, backgrounding at
	 * 1,000,000 ms saves 1,000,000, and any later leave-foreground event overwrites it with -1.
	 */
	private void saveResyncTime(boolean isOut) {
		if (PatchProxy.proxy(
				new Object[]{new Byte(isOut ? (byte) 1 : (byte) 0)}, this,
				changeQuickRedirect, false, 3861, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		Context context = CpApp.getAppContext();
		long last_enter_background_time = isOut ? System.currentTimeMillis() : -1;
		AppSettings.getInstance(context).setLastBackgroundTime(last_enter_background_time);
	}

	/**
	 * Used only as the source of the initial map in initKvIfNeeded.
	 */
	private SharedPreferences getPrefs(Context context) {
		PatchProxyResult methodOverridePatchProxyResult = PatchProxy.proxy(
				new Object[]{context}, this, changeQuickRedirect, false, 3862,
				new Class[]{Context.class}, SharedPreferences.class);
		if (methodOverridePatchProxyResult.isSupported) {
			return (SharedPreferences) methodOverridePatchProxyResult.result;
		}
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * A new helper is created on each call, always over the same preferences file.
	 */
	private PreferenceHelper createStore(Context context) {
		PatchProxyResult methodOverridePatchProxyResult = PatchProxy.proxy(
				new Object[]{context}, this, changeQuickRedirect, false, 3863,
				new Class[]{Context.class}, PreferenceHelper.class);
		if (methodOverridePatchProxyResult.isSupported) {
			return (PreferenceHelper) methodOverridePatchProxyResult.result;
		}
		return new PreferenceHelper(context, prefsName);
	}

	/**
	 * Returns early once a store exists, so repeated calls keep the same store until
	 * releaseInstance clears it.
	 */
	private void initKvIfNeeded() {
		if (PatchProxy.proxy(
				new Object[0], this, changeQuickRedirect, false, 3864, new Class[0],
				Void.TYPE).isSupported) {
			return;
		}
		if (kvStore != null) {
			return;
		}
		final Context appContext = CpApp.getAppContext();
		// The map source seeds the store with every entry currently saved in the preferences file.
		// The listener receives each sync result together with its intent.
		kvStore = KVDataSource.create(
				new HashMapKvStore.MapSource() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public Map<String, ?> getMap() {
						PatchProxyResult patchProxyResult = PatchProxy.proxy(
								new Object[0], this, changeQuickRedirect, false, 3872, new Class[0],
								Map.class);
						if (patchProxyResult.isSupported) {
							return (Map) patchProxyResult.result;
						}
						SharedPreferences sp = getPrefs(appContext);
						if (Log2.isEnabled()) {
							Log2.logInfo("SqkbABTest", "ABTestManager startInitABTestIfNeeded createHashMaps init from new Data.");
						}
						return sp.getAll();
					}
				},
				new KvResultListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void handle(KeyValueStore store, Map<String, ?> asyncMap, Intent extra) {
						PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{store, asyncMap, extra}, this, changeQuickRedirect, false, 3873, new Class[]{KeyValueStore.class, Map.class, Intent.class}, Void.TYPE);
						if (patchProxyResult.isSupported)
							return;
						boolean needForce = false;
						// A forced resync is recognized only when the intent carries the resync
						// extra set to true.
						if (extra != null && extra.hasExtra("com.lanrito.card.page.launcher#ABTEST_NEED_RESYNC")) {
							needForce = extra.getBooleanExtra("com.lanrito.card.page.launcher#ABTEST_NEED_RESYNC", false);
						}

						if (Log2.isEnabled()) {
							Log2.logInfo("SqkbABTest", "ABTestManager startInitABTestIfNeeded " + "onObserverDataChange 操作前 ======================");
							store.dump();
							Log2.logInfo("SqkbABTest", "ABTestManager startInitABTestIfNeeded" + " onObserverDataChange 同步的数据 asyncDataMaps : " + asyncMap
									+ ", alreadyInUse : " + store.isReady()
									+ ", needForce : " + needForce);
						}

						// A null result is treated as an empty map, so the clear steps below still
						// run.
						if (asyncMap == null) {
							asyncMap = new HashMap<>();
						}

						// Values are replaced only while the store is not yet ready; a ready store
						// keeps the values it is already serving. Each branch reports a different
						// init-result code.
						if (!store.isReady()) {
							ABTestReporter.reportInitResult(3);
							// The old values must be read before the clear below, so that the
							// reload report can compare the old map with the new one.
							if (needForce) {
								Map<String, ?> oldAbKeyMaps = store.getAll();
								if (Log2.isEnabled()) {
									Log2.logInfo("SqkbABTest", "ABTestManager startSyncABTest oldAbKeyMaps : " + oldAbKeyMaps + ", newABKeyMaps : " + asyncMap);
								}
								ABTestReporter.reportReload(oldAbKeyMaps, asyncMap);
							}

							// Clearing before putAll replaces the contents instead of merging
							// them, so keys missing from the new map are dropped.
							store.clear();
							store.putAll(asyncMap);
						} else {
							ABTestReporter.reportInitResult(2);
						}

						// The preferences file is always rewritten with the latest map, even when
						// the in-memory store kept its values, so getString and the next seeding
						// already see the new data. An empty result leaves the file empty.
						PreferenceHelper createStore = createStore(appContext);
						if (!MapUtils.isEmpty(asyncMap)) {
							createStore.clear();
							createStore.putAll(asyncMap);
						} else {
							createStore.clear();
						}
						if (Log2.isEnabled()) {
							Log2.logInfo("SqkbABTest", "ABTestManager startInitABTestIfNeeded " + "onObserverDataChange 操作后 ======================");
							store.dump();
						}
					}

				}
		);

		if (Log2.isEnabled()) {
			Log2.logInfo("SqkbABTest", "ABTestManager startInitABTestIfNeeded " + ", sABTestKVManager : " + kvStore);
		}
	}

	/**
	 * Reads from the preferences file rather than the in-memory store, so it returns the most
	 * recently synced value. defaultValue is returned when the name is absent.
	 */
	public String getString(String abTestName, String defaultValue) {
		PatchProxyResult methodOverridePatchProxyResult = PatchProxy.proxy(
				new Object[]{abTestName, defaultValue}, this, changeQuickRedirect,
				false, 3865, new Class[]{String.class, String.class}, String.class);
		if (methodOverridePatchProxyResult.isSupported) {
			return (String) methodOverridePatchProxyResult.result;
		}
		PreferenceHelper createStore = createStore(CpApp.getAppContext());
		return createStore.getString(abTestName, defaultValue);
	}

	/**
	 * Returns false when no background time is saved (-1) or when the configured interval is 0 or
	 * less. Otherwise the interval is raised to at least 30 minutes. For example, an interval of
	 * 10 becomes 30, and 31 minutes in the background gives 1,860,000 ≥ 1,800,000 ms, so the
	 * result is true.
	 */
	private boolean needResync() {
		PatchProxyResult methodOverridePatchProxyResult = PatchProxy.proxy(
				new Object[0], this, changeQuickRedirect, false, 3866, new Class[0],
				Boolean.TYPE);
		if (methodOverridePatchProxyResult.isSupported) {
			return (Boolean) methodOverridePatchProxyResult.result;
		}
		boolean needResync = false;
		Context context = CpApp.getAppContext();
		long lastBackgroundTime = AppSettings.getInstance(context).getLastBackgroundTime();
		long waitTimeMinute = OnLineConfigManager.getInstance(context).getAbBgRefreshMinuteInterval();
		if (Log2.isEnabled()) {
			Log2.logInfo("SqkbABTest", "ABTestManager ****************** lastAppFallInBackgroundTimeMillis : " + lastBackgroundTime + ", waitTimeMinute : " + waitTimeMinute);
		}
		// 在后台停留超过配置的分钟数（最少30分钟）时需要重新同步
		if (lastBackgroundTime >= 0
				&& waitTimeMinute > 0) {
			if (waitTimeMinute < 30) {
				waitTimeMinute = 30;
			}
			long currentTime = System.currentTimeMillis();
			needResync = currentTime - lastBackgroundTime >= TimeUnit.MINUTES.toMillis(waitTimeMinute);
			if (Log2.isEnabled()) {
				Log2.logInfo("SqkbABTest", "ABTestManager ****************** needResync : " + needResync + ", currentTime : " + currentTime + ", lastAppFallInBackgroundTimeMillis : " + lastBackgroundTime + ", ab_bg_refresh_minute_interval : " + waitTimeMinute);
			}
		}
		return needResync;
	}

	/**
	 * Returns false for a null intent, a missing extra, or an extra set to false.
	 */
	private boolean hasResyncExtra(@Nullable Intent extra) {
		PatchProxyResult methodOverridePatchProxyResult = PatchProxy.proxy(
				new Object[]{extra}, this, changeQuickRedirect, false, 3867,
				new Class[]{Intent.class}, Boolean.TYPE);
		if (methodOverridePatchProxyResult.isSupported) {
			return (Boolean) methodOverridePatchProxyResult.result;
		}
		boolean needResync = extra != null
				&& extra.hasExtra("com.lanrito.card.page.launcher#ABTEST_NEED_RESYNC")
				&& extra.getBooleanExtra("com.lanrito.card.page.launcher#ABTEST_NEED_RESYNC", false);
		return needResync;
	}
}
