/*
 * Shows a blank white activity that closes itself shortly after it resumes. start opens it with
 * its own enter animation, and onCreate sets a plain white view. onResume arms a one-shot Timer
 * that calls finish after 100 ms, and finish plays a custom exit animation. Every resume arms a
 * new timer, but isFinishing keeps a later timer from finishing twice.
 */
package com.lanrito.card.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

import java.util.Timer;
import java.util.TimerTask;

public class PushStackResumeAct extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18893, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            View view = new View(this);
            view.setBackgroundColor(Color.WHITE);
            setContentView(view);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18894, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // A fresh Timer per resume; its task cancels it first, so the timer thread ends after
            // one run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    // Cancelled before the checks, so the Timer thread is released even when the
                    // patch path runs or the activity is already finishing.
                    timer.cancel();
                    // Runs on the Timer thread, not the main thread; isFinishing skips finish when
                    // the activity is already closing.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18897, new Class[0], Void.TYPE).isSupported && !PushStackResumeAct.this.isFinishing()) {
                        PushStackResumeAct.this.finish();
                    }
                }
            }, 100);
        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18895, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            // Must follow super.finish for Android to apply it to this exit.
            overridePendingTransition(R.anim.push_exit_stop, R.anim.alpha_out);
        }
    }

    public static void start(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true, 18896, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.setClass(activity, PushStackResumeAct.class);
            ActivityUtils.startActivitySafely(activity, intent);
            // Called right after starting the activity so these animations replace the default
            // transition.
            activity.overridePendingTransition(R.anim.alpha_in, R.anim.push_exit_stop);
        }
    }
}
