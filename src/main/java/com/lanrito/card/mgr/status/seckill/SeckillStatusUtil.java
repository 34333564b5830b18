/*
 * Starts removal of expired seckill rows on a background thread using the DAO from CpApp. It does
 * not wait for the deletion or report its result.
 */
package com.lanrito.card.mgr.status.seckill;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;

public class SeckillStatusUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void deleteExpiredInBackground() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // execute() is called with no arguments, so params is empty and unused. There is no
        // onPostExecute, so the Boolean result is discarded.
        new AsyncTask<Object, Object, Boolean>() {
            @Override
            public Boolean doInBackground(Object... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6360, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return deleteExpired(params);
            }

            public Boolean deleteExpired(Object... params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6359, new Class[]{Object[].class}, Boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // The deletion is queued on AsyncTask's default serial executor behind any other
                // tasks that were already submitted.
                return CpApp.getSeckillStatusDao().deleteExpired();
            }
        }.execute();


    }


}
