/*
 * Stand-in for the message service of HeyTap's (OPPO) push SDK (com.heytap.mcssdk), which no
 * registry serves. The real service takes messages from the phone's HeyTap push service; with
 * none here, no message comes and the handlers have nothing to do.
 */
package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, com.heytap.mcssdk.d.a message) {
    }

    public void processMessage(Context context, com.heytap.mcssdk.d.b message) {
    }

    public void processMessage(Context context, com.heytap.mcssdk.d.e message) {
    }
}
