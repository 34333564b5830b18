/*
 * Fetches the main tab list over HTTP, keeps it in a preference store with an init-completed flag,
 * and serves it back to callers. loadMainTabConfig skips the request when the flag is set and a
 * non-empty list is cached; otherwise it cancels any running request and starts another. The
 * callback sorts the list by index in onTaskResultDoInBackground. onTaskResult saves the list,
 * sets the flag and reports code 0; onTaskFailed reports code 1 and clears the flag so a later
 * call retries. getMainTabs returns the cached list and falls back to the online config store when
 * the local one is empty.
 */
package com.lanrito.card.page.main.act.init;

import android.os.SystemClock;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;
import com.lanrito.card.onlineconfig.bean.MainTabInitConfig;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainTabInitManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so CpApp.getAppContext() must already return a context
     * by then.
     */
    private static final MainTabInitManager instance =  new MainTabInitManager();
    /**
     * Used only as a fallback: loadConfigs reads the same list key from it when mainTabCache has
     * no list.
     */
    private PreferenceHelper onlineConfigCache;
    /**
     * Holds the fetched list and the init-completed flag.
     */
    private PreferenceHelper mainTabCache;
    private volatile boolean configLoaded;
    /**
     * The current request, replaced on each fetch and cleared by cancelHttpTask.
     */
    private HttpRequestTask httpTask;

    private MainTabInitManager(){
        configLoaded = false;
        mainTabCache = new PreferenceHelper(CpApp.getAppContext(), "com.lanrito.card.mainTabInit");
        onlineConfigCache = new PreferenceHelper(CpApp.getAppContext(),"onLineConfig");
    }

    public static final MainTabInitManager getInstance(){
        return instance;
    }

    public void loadMainTabConfig(){
        // As in each method here with this check, a Robust patch that claims the call runs
        // instead, and the body is skipped.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11296,new Class[0],Void.TYPE).isSupported) return;
        // Both checks are needed. If main_tab came back empty, or saveMainTabs wrote null, the
        // flag is true but the list is empty, so the request runs again.
        if(isInitCompleted() && hasConfigs()){
            if(Log2.isEnabled()){
                // Reads only the local cache and leaves configLoaded unchanged.
                Log2.logInfo("MainTabInit", "SqkbInitMainTabManager executeMainTabInitHttpTask initCompleted & hasInitConfigs！！！\n data : " + String.valueOf(loadConfigs(false,false)));
            }
            return;
        }
        // Cancels a still-running earlier request, so httpTask holds only one.
        cancelHttpTask();
        SystemClock.elapsedRealtime();
        httpTask = new HttpRequestTask();
        httpTask.setRequest(OperateApi.getMainTab());
        // Each callback receives an Object and casts it to MainTabInitConfig, the class given to
        // TaskCallback.
        httpTask.setCallback(new TaskCallback(MainTabInitConfig.class) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11308, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((MainTabInitConfig) obj);
            }

            @Override
            public void onTaskResultDoInBackground(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11309, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                sortMainTabs((MainTabInitConfig) obj);
            }

            public void sortMainTabs(MainTabInitConfig mainTabInitConfig) {
                if (PatchProxy.proxy(new Object[]{mainTabInitConfig}, this, changeQuickRedirect, false, 11305, new Class[]{MainTabInitConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("MainTabInit", "SqkbInitMainTabManager executeMainTabInitHttpTask onTaskResultDoInBackground before result : " + String.valueOf(mainTabInitConfig));

                }
                // The list returned by getMain_tab is sorted in place; a null or empty list is
                // left as it is.
                List<MainTabConfig> mainTabs = mainTabInitConfig.getMain_tab();
                if (!ListUtils.isEmpty(mainTabs) && !ListUtils.isEmpty(mainTabs)) {
                    // 按index排序，任一项缺少index时视为相等
                    Collections.sort(mainTabs, new Comparator() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public int compareByIndex(MainTabConfig first, MainTabConfig second) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 11310, new Class[]{MainTabConfig.class, MainTabConfig.class}, Integer.TYPE);
                            if (result.isSupported) {
                                return ((Integer) result.result).intValue();
                            } else if (first == null || second == null || StringUtils.isEmpty(first.getIndex()) || StringUtils.isEmpty(second.getIndex())) {
                                return 0;
                            } else {
                                // String compareTo orders by characters, not by number: index "10"
                                // sorts before "2", while "02" sorts before "10".
                                return first.getIndex().compareTo(second.getIndex());
                            }
                        }

                        public int compare(Object o1, Object o2) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 11311, new Class[]{Object.class, Object.class}, Integer.TYPE);
                            if (result.isSupported) {
                                return ((Integer) result.result).intValue();
                            } else {
                                // The raw Comparator receives Objects, so this cast assumes every
                                // list element is a MainTabConfig or null.
                                return compareByIndex((MainTabConfig) o1, (MainTabConfig) o2);
                            }
                        }
                    });
                }

                if (Log2.isEnabled()) {
                    Log2.logInfo("MainTabInit", "SqkbInitMainTabManager executeMainTabInitHttpTask onTaskResultDoInBackground  end  result : " + String.valueOf(mainTabInitConfig));

                }


            }

            public void handleResult(MainTabInitConfig mainTabInitConfig) {
                if (PatchProxy.proxy(new Object[]{mainTabInitConfig}, this, changeQuickRedirect, false, 11306, new Class[]{MainTabInitConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("MainTabInit", "SqkbInitMainTabManager executeMainTabInitHttpTask onTaskResult result : " + String.valueOf(mainTabInitConfig));

                }
                // A null main_tab list saves nothing, leaves the flag as it was and sends no
                // report. An empty non-null list is saved and marks init complete, yet hasConfigs
                // still finds no configs.
                if (mainTabInitConfig.getMain_tab() != null) {
                    // Goes through the singleton rather than the enclosing instance. Both are the
                    // same object, because the constructor is private and only the static instance
                    // is created.
                    MainTabInitManager.getInstance().saveMainTabs(mainTabInitConfig.getMain_tab());
                    MainTabInitManager.getInstance().setInitCompleted(true);
                    // Code 0 reports success; onTaskFailed sends 1.
                    MainTabStats.reportInitResult(0);
                    if (Log2.isEnabled()) {
                        Log2.logInfo("MainTabInit", "SqkbInitMainTabManager executeMainTabInitHttpTask onTaskResult saveCompleted!!! :  \n data : " + String.valueOf(loadConfigs(false, false)));

                    }
                }


            }

            @Override
            public void onTaskFailed(int failCode, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(failCode), msg}, this, changeQuickRedirect, false, 11307, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("MainTabInit", "SqkbInitMainTabManager executeMainTabInitHttpTask onTaskFailed failCode : " + failCode + ", msg : " + msg);
                }
                MainTabStats.reportInitResult(1);
                // Clearing the flag makes the next loadMainTabConfig fetch again, while any list
                // already cached stays readable through getMainTabs.
                MainTabInitManager.getInstance().setInitCompleted(false);
            }

        });
        httpTask.execute();

    }



    public boolean isInitCompleted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11297,new Class[0],Boolean.TYPE);
        if(result.isSupported) return (Boolean) result.result;
        // Defaults to false when the flag was never written.
        return mainTabCache.getBoolean("config_is_init_completed", false);

    }

    public void setInitCompleted(boolean completed) {
        if(PatchProxy.proxy(new Object[]{new Byte(completed ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,11298,new Class[]{Boolean.TYPE},Void.TYPE).isSupported) return;
        mainTabCache.putBoolean("config_is_init_completed", completed);

    }


    /**
     * toLoadFlag only marks configLoaded, and followOnlineConfig allows the fallback to the online
     * store. Both stores are read under the same key.
     */
    private List<MainTabConfig> loadConfigs(boolean toLoadFlag, boolean followOnlineConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(toLoadFlag ? (byte) 1 : (byte) 0),new Byte(followOnlineConfig ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,11299,new Class[]{Boolean.TYPE,Boolean.TYPE},List.class);
        if(result.isSupported) return (List<MainTabConfig>) result.result;

        if (toLoadFlag) {
            configLoaded = true;

        }
        List<MainTabConfig> configs = (List<MainTabConfig>) mainTabCache.getObject("nj_main_tab_config_list_android");
        // 本地无缓存时回退到在线配置
        if (followOnlineConfig && ListUtils.isEmpty(configs)) {
            configs = (List<MainTabConfig>) onlineConfigCache.getObject("nj_main_tab_config_list_android");
        }

        return configs;
    }

    private boolean hasConfigs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11300,new Class[0],Boolean.TYPE);
        if(result.isSupported) return (Boolean) result.result;
        // Looks at the local cache only, so a list that exists just in the online store does not
        // count.
        return !ListUtils.isEmpty(loadConfigs(false, false));
    }


    public List<MainTabConfig> getMainTabs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11301,new Class[0],List.class);
        if(result.isSupported) return (List<MainTabConfig>) result.result;
        // Marks configLoaded and falls back to the online store when the local list is empty.
        return loadConfigs(true, true);
    }

    public void saveMainTabs(List<MainTabConfig> items) {
        if(PatchProxy.proxy(new Object[]{items},this,changeQuickRedirect,false,11302,new Class[]{List.class},Void.TYPE).isSupported) return;

        // Only an ArrayList is stored. Any other List, or null, overwrites the entry with null;
        // for example, a list from Collections.unmodifiableList clears the cache.
        if (items instanceof ArrayList) {
            mainTabCache.putObject("nj_main_tab_config_list_android", (Serializable)items);
            return;

        }
        mainTabCache.putObject("nj_main_tab_config_list_android", (Serializable) null);
    }

    private void cancelHttpTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a running task is cancelled, but the field is cleared in every case.
        if (httpTask != null && httpTask.isRunning()) {
            httpTask.cancelRequest();

        }
        httpTask = null;

    }

}
