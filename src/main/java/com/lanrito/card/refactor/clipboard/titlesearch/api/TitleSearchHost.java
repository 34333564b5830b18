/*
 * Lists what a host supplies: activity, context, hiding, a visibility check and whether a key code
 * is consumed.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.api;

import android.app.Activity;
import android.content.Context;

/**
 * <pre>
 *
 * 宿主
 *
 * </pre>
 *
 */
public interface TitleSearchHost {
    Activity getActivity();

    Context getContext();

    void hide();

    boolean isVisible();

    boolean isKeyConsumed(int keyCode);
}
