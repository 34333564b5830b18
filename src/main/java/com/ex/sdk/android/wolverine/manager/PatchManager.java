/*
 * Coordinates hot-fix patches. A refresh fetches the server's patch list, pairs it on a background
 * thread with the records stored for the same app hash, deletes records the server no longer
 * lists, and hands only missing patches or those whose stored file fails its check to the
 * downloader. Patches that finish downloading are saved, and then a new executor run is started.
 * The executor's loader obtains patches through getPatchList, built from the patch directory or
 * from verified, unzipped database records depending on a global flag. Fetch, apply and log events
 * come back to the callbacks here, which forward successes to the shared logger.
 */
package com.ex.sdk.android.wolverine.manager;

import android.content.Context;

import com.ex.sdk.android.wolverine.PatchFlags;
import com.ex.sdk.android.wolverine.callback.PatchCallback;
import com.ex.sdk.android.wolverine.callback.PatchListCallback;
import com.ex.sdk.android.wolverine.config.HotFixConfig;
import com.ex.sdk.android.wolverine.hotfix.HotFixManager;
import com.ex.sdk.android.wolverine.logging.LoggerHolder;
import com.ex.sdk.android.wolverine.model.HotFixRequester;
import com.ex.sdk.android.wolverine.model.PatchDownloader;
import com.ex.sdk.android.wolverine.model.bean.CpPatch;
import com.ex.sdk.android.wolverine.model.bean.HotFixResult;
import com.ex.sdk.android.wolverine.storage.PatchStore;
import com.ex.sdk.android.wolverine.util.Md5Utils;
import com.ex.sdk.android.wolverine.util.PatchDirs;
import com.ex.sdk.android.wolverine.util.PatchUtils;
import com.ex.sdk.util.ArrayUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.core.utils.io.ZipUtils;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.RobustCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves both sides of a patch run: the loader asks it for patches, and the executor reports its
 * results to it.
 */
public class PatchManager implements PatchLoader.PatchListProvider, RobustCallBack {

    private static final String LOG_TAG = "wolverine:H_P";

    private Context context;
    /**
     * Requests the server's patch list, using whatever config setFetcher last passed to it.
     */
    private HotFixRequester remoteModel;
    private PatchDownloader localModel;
    /**
     * Passed to each new executor; it reads its patches from this manager.
     */
    private PatchLoader patchManipulator;
    private HotFixConfig fetcher;

    public PatchManager(Context context) {
        this.context = context;
        this.remoteModel = new HotFixRequester();
        this.localModel = new PatchDownloader();
        this.patchManipulator = new PatchLoader();
        // Registers this manager as the loader's patch source, which is how getPatchList comes to
        // be called during an executor run.
        this.patchManipulator.setListProvider(this);
    }

    /**
     * 设置补丁请求配置
     *
     * @param config
     */
    public void setFetcher(HotFixConfig config) {
        this.fetcher = config;
        if (remoteModel != null) {
            remoteModel.setConfig(fetcher);
        }
    }

    /**
     * 启动补丁执行器
     */
    public void startPatchExecutor() {
        // Each call builds a new executor with this manager as its callback, and applyPatches
        // calls this again after each downloaded batch, so patches can be loaded more than once
        // per process.
        new PatchExecutor(context, patchManipulator, this).start();
    }

    /**
     * refresh remote patch list
     */
    public void refreshPatches() {
        fetchPatchesFromRemote();
    }

    /**
     * 本地补丁列表获取回调
     *
     * @param localPatchListFetchResult
     * @param isLocalPatchList
     * @param patches
     */
    @Override
    public void onPatchListFetched(boolean localPatchListFetchResult, boolean isLocalPatchList, List<Patch> patches) {
        if (Log2.isEnabled()) {
            Log2.logInfo(LOG_TAG, "onPatchListFetched: fetch result : " + localPatchListFetchResult + "   is from net : " + isLocalPatchList);
            if (!CollectionUtils.isEmpty(patches)) {
                for (int i = 0; i < patches.size(); i++) {
                    Patch p = patches.get(i);
                    if (p != null) {
                        Log2.logInfo(LOG_TAG, "onPatchListFetched:======= patch name : " + p.getName());
                        Log2.logInfo(LOG_TAG, "onPatchListFetched:======= patch path : " + p.getLocalPath());
                    }
                }
            }
        }
    }

    /**
     * 加载本地补丁列表
     *
     * @return
     */
    @Override
    public List<Patch> getPatchList() {
        // The list is built fresh on each call, so records saved since the last run are picked up.
        return loadLocalPatches();
    }

    /**
     * fetch patches from remote
     */
    private void fetchPatchesFromRemote() {
        if (Log2.isEnabled()) {
            Log2.logInfo(LOG_TAG, "executeFetchPatchesFromRemote: start to execute remote patches fetch");
        }
        if (remoteModel != null) {
            // Only a result goes on to onPatchResult2; onPatchFailed just logs, so a failed
            // request leaves stored records untouched.
            remoteModel.fetchHotFix(new PatchCallback() {
                @Override
                public void onPatchResult(HotFixResult data) {
                    if (Log2.isEnabled()) {
                        Log2.logInfo(LOG_TAG, "onPatchResult: patch receive" + data);
                    }
                    onPatchResult2(data);
                }

                @Override
                public void onPatchFailed(int errorType) {
                    if (Log2.isEnabled()) {
                        Log2.logInfo(LOG_TAG, "onPatchFailed:");
                    }
                }
            });
        }
    }


    /**
     * 处理并存储从服务器下载的补丁记录
     *
     * @param data
     */
    public void onPatchResult2(HotFixResult data) {

        // A null result changes nothing, so stored records stay as they are.
        if (data == null) {
            return;
        }

        // These lists are filled inside the chain: remote ends as what must be downloaded, abandon
        // as records to delete, and local as records kept.
        final List<CpPatch> remote = new ArrayList<>();
        final List<CpPatch> abandon = new ArrayList<>();
        final List<CpPatch> local = new ArrayList<>();
        // The chain never switches to another scheduler, so the database query, the pairing and
        // the onNext handling below all run on an IO thread, not on the caller's thread.
        Observable.just(data).subscribeOn(Schedulers.io()).map(new Function<HotFixResult, HotFixResult>() {
            @Override
            public HotFixResult apply(HotFixResult hotFixResult) throws Exception {
                /**
                 * check version valid
                 */
                if (StringUtils.sameText(StringUtils.nullToEmpty(data.getAppVersionHash())
                        , HotFixManager.robustApkHash)) {
                    // The server's app hash equals the running build's hash, so its result is used
                    // as is.
                    return hotFixResult;
                } else {
                    // The hashes differ: a new HotFixResult replaces the server data, so the
                    // server's patch list is not used for pairing.
                    return new HotFixResult();
                }
            }
        }).doOnNext(new Consumer<HotFixResult>() {
            @Override
            public void accept(HotFixResult hotFixResult) throws Exception {

                /**
                 * pair patches from net and from database
                 */
                CollectionUtils.addAll(remote, hotFixResult.getPatchList());
                // Stored records are looked up by the hash the server reported.
                CollectionUtils.addAll(local, PatchStore.getInstance(context)
                        .queryPatchesByTargetHash(StringUtils.nullToEmpty(data.getAppVersionHash())));
                Iterator<CpPatch> it = local.iterator();
                while (it.hasNext()) {
                    CpPatch p = it.next();
                    // Example: the server lists A and B, and the database holds A and C. A is
                    // listed and its file is valid, so A leaves remote; C is unlisted, so it joins
                    // abandon and leaves local; remote ends with B to download.
                    if (PatchUtils.containsPatch(remote, p)) {
                        // A listed record whose file fails the check stays in remote and is
                        // downloaded again, and its row is kept.
                        if (PatchUtils.isPatchFileValid(p)) {
                            /**
                             * contains, remove from remote list
                             */
                            PatchUtils.removePatchByHash(remote, p.getHash());
                        }
                    } else {
                        /**
                         * not contains, remove and abandon the patch
                         */
                        abandon.add(p);
                        it.remove();
                    }
                }
            }
        }).subscribe(new Observer<HotFixResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Runs once, after doOnNext has finished the three lists, so deletion and download
            // both start from their final contents.
            @Override
            public void onNext(HotFixResult hotFixResult) {
                /**
                 * handle abandon patches
                 */
                handleAbandonPatches(abandon);

                /**
                 * store and apply remote patches
                 */
                storeRemotePatches(data.getAppVersionHash(), remote);
            }

            // An exception from the mapping or pairing step ends here and is only logged, so
            // nothing is deleted or downloaded.
            @Override
            public void onError(Throwable e) {
                if (Log2.isEnabled()) {
                    Log2.logException(LOG_TAG, e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * handle patches that need to be abandoned.
     *
     * @param patches : List<CpPatch> patches which need to abandon
     */
    private void handleAbandonPatches(final List<CpPatch> patches) {
        // With nothing to delete, no background chain is started.
        if (CollectionUtils.isEmpty(patches)) {
            return;
        }

        /**
         * delete from local storage.
         */
        Observable.just(patches).subscribeOn(Schedulers.io()).doOnNext(new Consumer<List<CpPatch>>() {
            @Override
            public void accept(List<CpPatch> cpPatches) throws Exception {
                if (Log2.isEnabled()) {
                    Log2.logInfo(LOG_TAG, "handle abandon patches" + cpPatches.toString());
                }
                // Only the database rows matching each patch's hash and target hash are removed,
                // and failures on single rows are not reported back.
                PatchStore.getInstance(context).deletePatches(cpPatches);
            }
        }).subscribe(new Observer<List<CpPatch>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<CpPatch> cpPatches) {

            }

            @Override
            public void onError(Throwable e) {
                if (Log2.isEnabled()) {
                    Log2.logException(LOG_TAG, e);
                }
            }

            @Override
            public void onComplete() {
                if (Log2.isEnabled()) {
                    Log2.logInfo(LOG_TAG, "abandon patches done");
                }
            }
        });

    }

    /**
     * handle patch need to be stored.
     *
     * @param versionHash
     * @param cpPatches
     */
    private void storeRemotePatches(String versionHash, List<CpPatch> cpPatches) {
        // With nothing left to download, no download starts, nothing is saved and the executor is
        // not restarted.
        if (CollectionUtils.isEmpty(cpPatches)) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(LOG_TAG, "handle remote patch store:" + cpPatches.toString());
        }

        // The version hash goes to the downloader along with the list, and applyPatches runs only
        // when the downloader calls back.
        this.localModel.downloadPatches(versionHash, cpPatches, new PatchListCallback() {
            @Override
            public void onPatchesReady(List<CpPatch> patches) {
                applyPatches(patches);
            }
        });

    }

    /**
     * apply patches
     *
     * @param patches
     */
    private void applyPatches(List<CpPatch> patches) {
        // An empty batch saves nothing and does not restart the executor.
        if (CollectionUtils.isEmpty(patches)) {
            return;
        }
        for (CpPatch patch : patches) {
            if (patch == null) {
                continue;
            }
            // The device id stays empty when no hot-fix config is set; it is used only for logger
            // calls.
            String deviceId = "";
            if (HotFixManager.getInstance().getConfig() == null) {

            } else {
                deviceId = HotFixManager.getInstance().getConfig().getDeviceId();
            }
            // download status 2: downloaded successfully
            if (patch.getLocalDownloadStatus() == 2) {
                // Only status 2 patches are saved, replacing any row with the same hash and target
                // hash; each non-null patch is reported to the logger with 1 if saved or 2
                // otherwise.
                PatchStore.getInstance(context).savePatch(patch);
                LoggerHolder.getInstance().getLogger().logWithLevel(patch.getHash(), HotFixManager.robustApkHash, deviceId, 1);
            } else {
                LoggerHolder.getInstance().getLogger().logWithLevel(patch.getHash(), HotFixManager.robustApkHash, deviceId, 2);
            }
        }
        // The executor starts once per batch after all saves, even when none succeeded, so a new
        // run can pick up the saved records.
        startPatchExecutor();
    }

    /**
     * load local patches
     *
     * @return
     */
    private List<Patch> loadLocalPatches() {
        List<Patch> patches = new ArrayList<>();

        // The directory branch does no md5 check and no unzipping, unlike the database branch.
        if (PatchFlags.loadFromDirectory) {
            collectPatchesFromDir(patches);
        } else {
            collectPatchesFromDb(patches);
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(LOG_TAG, "found patch size: " + CollectionUtils.size(patches)
                    + " content: " + JsonUtils.toPrettyJsonString(patches));
        }

        return patches;
    }

    /**
     * collect patches from database, load patches from database whose versionHash
     * in same line with current app's versionHash
     *
     * @param patches
     */
    private void collectPatchesFromDb(List<Patch> patches) {
        // Only records for the running build's hash are read, so patches made for another app
        // build are never loaded.
        List<CpPatch> localPatches = PatchStore.getInstance(context).queryPatchesByTargetHash(
                HotFixManager.robustApkHash);
        if (CollectionUtils.isEmpty(localPatches)) {
            return;
        }
        for (CpPatch patch : localPatches) {
            // Records with no path, a missing file, or an md5 that no longer equals the stored
            // hash are skipped, but they stay in the database.
            if (patch == null || StringUtils.isEmpty(patch.getLocalPath())) {
                continue;
            }
            File localPatchFile = new File(patch.getLocalPath());
            if (!localPatchFile.exists() || !isPatchValid(localPatchFile, patch)) {
                continue;
            }
            // Example: a stored file abc.zip is unzipped to abc.zip_unzip.jar in the same folder,
            // and the path handed on is that folder plus the unzipped name without its extension.
            File unzippedPatchFile = unzipPatch(localPatchFile);
            if (unzippedPatchFile != null) {
                Patch robustPatch = new Patch();
                String fileNameNoExtension = FileUtils.getFileNameNoExtension(unzippedPatchFile);
                robustPatch.setLocalPath(unzippedPatchFile.getParent() + File.separator
                        + fileNameNoExtension);
                robustPatch.setName(fileNameNoExtension);
                // The record's hash becomes the patch md5, which the fetch and apply callbacks
                // later send to the logger.
                robustPatch.setMd5(patch.getHash());
                // Every patch gets the same fixed class name for its patch info.
                robustPatch.setPatchesInfoImplClassFullName("com.jzyd.hotfix.PatchesInfoImpl");
                patches.add(robustPatch);
            }
        }
    }

    /**
     * collect patches from directory
     *
     * @param outList
     */
    private void collectPatchesFromDir(List<Patch> outList) {
        // Every entry the directory lists becomes a patch, unverified and not unzipped; its name
        // without extension serves as the name, the md5 and the path stem.
        File patchDir = PatchDirs.getLocalPatchDir();
        File[] patchList = patchDir.listFiles();
        if (!ArrayUtils.isEmpty(patchList)) {
            // 补丁包信息
            for (File file : patchList) {
                Patch patch = new Patch();
                String fileName = FileUtils.getFileNameNoExtension(file);
                patch.setLocalPath(file.getParent() + File.separator + fileName);
                patch.setName(fileName);
                patch.setMd5(fileName);
                patch.setPatchesInfoImplClassFullName("com.jzyd.hotfix.PatchesInfoImpl");
                outList.add(patch);
            }
        }
    }

    private File unzipPatch(final File localPatchFile) {
        File ret = null;
        // Returns null only when the source is missing; otherwise it returns the target file
        // beside the source, named after it with an _unzip.jar suffix.
        if (FileUtils.isFileExists(localPatchFile)) {
            String unzipPath = localPatchFile.getName() + "_unzip.jar";
            ret = new File(localPatchFile.getParentFile().getAbsolutePath(), unzipPath);
            ZipUtils.unzipFile(localPatchFile.getAbsolutePath(), ret.getAbsolutePath());
        }
        return ret;
    }

    /**
     * judge the given patch file is valid by reading its md5 value and comparing
     * it with the hash held by CpPatch
     *
     * @param localPatchFile
     * @param patch
     * @return
     */
    private boolean isPatchValid(File localPatchFile, CpPatch patch) {
        // A null patch, a missing file, or a file whose read yields no bytes counts as invalid.
        if (!FileUtils.isFileExists(localPatchFile) || patch == null) {
            return false;
        }

        if (!localPatchFile.exists()) {
            return false;
        }

        // The whole file is read into memory to compute its md5.
        byte[] bytes = FileUtils.readFileToBytes(localPatchFile);

        if (bytes == null || bytes.length == 0) {
            return false;
        }

        String checked = Md5Utils.md5(bytes);

        // The file is valid only when the computed md5 and the stored hash compare equal under
        // sameText.
        boolean valid = StringUtils.sameText(checked, patch.getHash());

        if (Log2.isEnabled()) {
            Log2.logInfo(LOG_TAG, "read patch md5 : " + checked + "  : compare equal result :" + valid);
        }

        return valid;
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        /**
         * 加载补丁回调
         */
        if (Log2.isEnabled()) {
            Log2.logInfo(LOG_TAG, "onPatchFetched: fetch result : " + result + "   is from net : " + isNet);
            if (patch != null) {
                Log2.logInfo(LOG_TAG, "onPatchFetched:======= patch name : " + patch.getName());
                Log2.logInfo(LOG_TAG, "onPatchFetched:======= patch path : " + patch.getLocalPath());
            }
        }
        // Only a successful fetch is reported, through logError with the patch md5 and the running
        // app hash; a failed fetch reaches only the debug log.
        if (patch != null) {
            String deviceId = "";
            if (HotFixManager.getInstance().getConfig() == null) {

            } else {
                deviceId = HotFixManager.getInstance().getConfig().getDeviceId();
            }
            if (result) {
                LoggerHolder.getInstance().getLogger().logError(patch.getMd5(), HotFixManager.robustApkHash, deviceId);
            }
        }
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        /**
         * 每次应用补丁时的回调
         */
        if (Log2.isEnabled()) {
            Log2.logInfo(LOG_TAG, "onPatchApplied: applied result : " + result);
            if (patch != null) {
                Log2.logInfo(LOG_TAG, "onPatchApplied:======= patch name : " + patch.getName());
                Log2.logInfo(LOG_TAG, "onPatchApplied:======= patch path : " + patch.getLocalPath());
            }
        }
        if (patch != null) {
            String deviceId = "";
            if (HotFixManager.getInstance().getConfig() == null) {

            } else {
                deviceId = HotFixManager.getInstance().getConfig().getDeviceId();
            }
            // Only a successful apply goes to logInfo, but the temp file below is removed after
            // every apply, successful or not.
            if (result) {
                LoggerHolder.getInstance().getLogger().logInfo(patch.getMd5(), HotFixManager.robustApkHash, deviceId);
            }
            /**
             * delete the temp patch file.
             */
            patch.delete(patch.getTempPath());
        }
    }

    @Override
    public void logNotify(String msg, String where) {
        /**
         * 每次打印日志的回调
         */
        if (Log2.isEnabled()) {
            Log2.logInfo(LOG_TAG, "logNotify: log : " + msg);
            Log2.logInfo(LOG_TAG, "logNotify: where : " + where);
        }
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        if (Log2.isEnabled()) {
            // Executor exceptions reach only the debug log, and only when that log is enabled.
            Log2.logException(LOG_TAG, throwable);
            Log2.logVerbose(LOG_TAG, "exceptionNotify: where : " + where);
        }
    }

}
