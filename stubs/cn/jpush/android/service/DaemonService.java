/*
 * Stand-in for the keep-alive service of JPush (Jiguang push, cn.jpush.android), which no registry
 * serves: another app's JPush may start it to wake this one. It has nothing to bind to.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DaemonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
