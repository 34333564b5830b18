/*
 * Stand-in for the core service base of JPush (Jiguang push, cn.jpush.android), which no registry
 * serves. With no Jiguang connection it has nothing to bind to.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
