/*
 * Contract through which a clipboard handler reaches its current activity and context, checks
 * whether that activity is finishing, and reports its working state.
 */
package com.lanrito.card.refactor.clipboard.host;

import android.app.Activity;
import android.content.Context;

public interface ClipboardHost {
    Activity getActivity();

    Context getContext();

    boolean isFinishing2();

    void notifyWorking(boolean working);
}
