/*
 * Saves an image given either as an http(s) URL or as a base64 data string into the device's media
 * store and reports the outcome through SaveCallback.onSaveImage. saveImage picks the path: a URL
 * is downloaded by DownloadTask behind a loading dialog and the returned file paths are inserted,
 * while any other string is decoded from base64 into a Bitmap and inserted. Both paths go through
 * saveWithPermission, which runs the save step straight away when write-storage permission is
 * already held and otherwise requests it and runs the step only when it is granted. After
 * inserting, a media scan of the DCIM directory is broadcast. No state is shared between calls.
 */
package com.lanrito.card.widget.web.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.DownloadTask;
import com.lanrito.card.dialog.LoadingDialog;

import java.util.List;

public class ImageSaver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives true after at least one image is inserted, and false on bad input, a finishing
     * activity, denied permission or a failed insert.
     */
    public interface SaveCallback {
        void onSaveImage(boolean success);
    }

    /**
     * Deferred save step; saveWithPermission calls onPermissionPass only once write access is
     * confirmed, and the lambdas at both call sites bind the activity, data and callback.
     */
    private interface PermissionListener {
        void onPermissionPass();
    }

    //保存图片
    public static void saveImage(Activity act, String imagePath, SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{act, imagePath, callback}, null, changeQuickRedirect, true, 22762, new Class[]{Activity.class, String.class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty path, a null activity or one that is finishing fails at once without any
        // download or decoding.
        if (StringUtils.isEmpty((CharSequence) imagePath) || act == null || act.isFinishing()) {
            notifyFailure(callback);//保存失败
            return;
        }
        if (isHttpUrl(imagePath)) {
            saveImageFromUrl(act, imagePath, callback);
        } else {
            saveBase64Image(act, imagePath, callback);
        }
    }

    private static void notifyFailure(SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 22763, new Class[]{SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null callback is allowed and the outcome is then dropped; notifySuccess follows the
        // same rule.
        if (callback != null) {
            callback.onSaveImage(false);
        }
    }

    private static boolean isHttpUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 22764, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (StringUtils.isEmpty((CharSequence) url) || !StringUtils.nullToEmpty(url).startsWith("http")) {
            return false;
        }
        return true;
    }

    private static void saveImageFromUrl(Activity act, String imgUrl, SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{act, imgUrl, callback}, null, changeQuickRedirect, true, 22765, new Class[]{Activity.class, String.class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created up front so that onStart can show it and onSuccess can dismiss it from inside
        // the anonymous listener.
        final LoadingDialog loadingDialog = new LoadingDialog(act);
        DownloadTask downloadTask = new DownloadTask(new DownloadTask.DownloadListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22781, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadingDialog.show();
            }

            // Progress is not shown; the loading dialog stays as it is until onSuccess.
            public void onProgress(int current, int total) {

            }

            public void onSuccess(String[] resultList) {
                if (PatchProxy.proxy(new Object[]{resultList}, this, changeQuickRedirect, false, 22782, new Class[]{String[].class}, Void.TYPE).isSupported) {
                    return;
                }
                // If the activity is gone by the time the download finishes, nothing is saved and
                // the callback reports failure.
                if (act != null && !act.isFinishing()) {
                    // resultList holds the downloaded file paths handed to saveImages; the loading
                    // dialog is dismissed after this call returns, in both branches.
                    saveWithPermission(act, () -> saveImagesGranted(act, resultList, callback), callback);
                } else {
                    notifyFailure(callback);
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            // Static target of the permission step's lambda, forwarding the downloaded paths to
            // saveImages.
            private static void saveImagesGranted(Activity act, String[] result, SaveCallback callback) {
                if (PatchProxy.proxy(new Object[]{act, result, callback}, null, changeQuickRedirect, true, 22783, new Class[]{Activity.class, String[].class, SaveCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                saveImages(act, result, callback);
            }

        });
        // The URL is the only argument given to the task; the listener above receives the
        // resulting file paths.
        downloadTask.execute(imgUrl);
    }

    private static void saveBase64Image(Activity act, String base64Str, SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{act, base64Str, callback}, null, changeQuickRedirect, true, 22766, new Class[]{Activity.class, String.class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Here an empty string or a null activity returns without calling the callback at all.
        if (StringUtils.isEmpty((CharSequence) base64Str) || act == null) {
            return;
        }
        // Only the text after the first comma is decoded: "prefix,payload" becomes "payload",
        // "a,b,c" becomes "b", and a string with no comma becomes "", for which decodeBase64
        // returns null. Decoding runs before the permission check, so it happens even if
        // permission is later denied.
        Bitmap base64Bitmap = decodeBase64(TextUtils.isEmpty(base64Str) ? "" : (base64Str = base64Str.contains(",") ? base64Str.split(",")[1] : ""));
        saveWithPermission(act, () -> saveDecodedBitmap(act, base64Bitmap, callback), callback);
    }

    private static void saveDecodedBitmap(Activity act, Bitmap base64Bitmap, SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{act, base64Bitmap, callback}, null, changeQuickRedirect, true, 22776, new Class[]{Activity.class, Bitmap.class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs only as the permission step, so insertion happens only after write access is
        // confirmed.
        saveBitmap(act, base64Bitmap, callback);
    }

    private static Bitmap decodeBase64(String base64Str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{base64Str}, null, changeQuickRedirect, true, 22767, new Class[]{String.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (StringUtils.isEmpty((CharSequence) base64Str)) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed input, which is not caught
        // here; decodeByteArray returns null when the bytes are not a decodable image.
        byte[] aa = Base64.decode(base64Str, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(aa, 0, aa.length);
        return bitmap;
    }

    private static void saveWithPermission(Activity act, PermissionListener permissionListener, SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{act, permissionListener, callback}, null, changeQuickRedirect, true, 22768, new Class[]{Activity.class, PermissionListener.class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or finishing activity skips both the check and the request and reports failure
        // below.
        if (act != null && !act.isFinishing()) {
            if (hasStoragePermission(act)) {
                notifyPermissionPass(permissionListener);
            } else {
                // Granted and already-granted both run the save step; only a denial reports
                // failure.
                requestStoragePermission(act, new ExEasyPermissions.ExPermissionCallbacks() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                        if (PatchProxy.proxy(new Object[]{requestCode, perms}, this, changeQuickRedirect, false, 22785, new Class[]{int.class, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        notifyPermissionPass(permissionListener);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                        if (PatchProxy.proxy(new Object[]{requestCode, perms}, this, changeQuickRedirect, false, 22786, new Class[]{int.class, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        notifyFailure(callback);
                    }

                    @Override
                    public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean hasAllPermissionBeforeCheck) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), perms, Byte.valueOf(hasAllPermissionBeforeCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22784, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        notifyPermissionPass(permissionListener);
                    }

                });
            }
            // Returning here limits the failure below to the null or finishing activity case.
            return;
        }
        notifyFailure(callback);
    }

    private static boolean hasStoragePermission(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 22769, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A null context counts as not having the permission.
        if (context == null) {
            return false;
        }
        return ExEasyPermissions.hasPermissions(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void requestStoragePermission(Activity activity, ExEasyPermissions.ExPermissionCallbacks callbacks) {
        if (PatchProxy.proxy(new Object[]{activity, callbacks}, null, changeQuickRedirect, true, 22770, new Class[]{Activity.class, ExEasyPermissions.ExPermissionCallbacks.class}, Void.TYPE).isSupported) {
            return;
        }
        // The builder needs a FragmentActivity, so the activity is cast; any exception from the
        // cast or the request is caught and dropped, and nothing is reported to the caller from
        // here.
        try {
            new ExEasyPermissions.PermissionBuilder().setActivity((FragmentActivity) activity)
                    .setRationale(activity.getString(R.string.core_permissions_witre_storage))
                    .setMessage(activity.getString(R.string.core_permissions_witre_storage_permanently))
                    .setCancelable(false)
                    .setRequestCode(6)
                    .setPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .setAlwaysRequest(true)
                    .setCallbacks(callbacks)
                    .request();
        } catch (Exception e) {
        }
    }

    //保存单个
    private static void saveBitmap(Context context, Bitmap bitmap, SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, bitmap, callback}, null, changeQuickRedirect, true, 22771, new Class[]{Context.class, Bitmap.class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success is reported only when insertImage returns a URI, and exceptions are not caught here.
        String insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);// 存入Media.
        if (insertedUri == null) {
            notifyFailure(callback);
            return;
        }
        scanMediaDirectory(context);
        notifySuccess(callback);
    }

    //保存批量图片
    private static void saveImages(Context context, String[] fileList, SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, fileList, callback}, null, changeQuickRedirect, true, 22772, new Class[]{Context.class, String[].class, SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean hasSuccess = false;
        // Each path is inserted on its own, so one bad file does not stop the rest: with three
        // paths where the second throws, the first and third are still attempted and success is
        // reported. An empty array skips the loop and reports failure.
        for (int i = 0; i < fileList.length; i++) {
            try {
                // Only a thrown exception counts as a failure for a path; the returned URI is not
                // inspected.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), fileList[i], null, null);// 存入Media.
                hasSuccess = true;//只要有一张图片保存成功，就告诉用户保存成功。
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //扫描相册
        scanMediaDirectory(context);
        // The scan above runs whatever the outcome; hasSuccess only picks which value reaches the
        // callback.
        if (hasSuccess) {
            notifySuccess(callback);
        } else {
            notifyFailure(callback);
        }
    }

    private static void notifySuccess(SaveCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 22773, new Class[]{SaveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSaveImage(true);
        }
    }

    private static void scanMediaDirectory(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 22774, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests a scan of the public DCIM directory as a whole rather than of the individual
        // inserted entries.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))));
    }

    private static void notifyPermissionPass(PermissionListener permissionListener) {
        if (PatchProxy.proxy(new Object[]{permissionListener}, null, changeQuickRedirect, true, 22775, new Class[]{PermissionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener means no save step runs and nothing is reported to the callback.
        if (permissionListener != null) {
            permissionListener.onPermissionPass();
        }
    }

}
