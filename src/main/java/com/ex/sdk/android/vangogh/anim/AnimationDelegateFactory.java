/*
 * Builds an AnimationDelegate for a Context; StarryAnimationView calls it lazily.
 */
package com.ex.sdk.android.vangogh.anim;

import android.content.Context;

public interface AnimationDelegateFactory {

    AnimationDelegate createDelegate(Context context);
}
