/*
 * Stand-in for the chat robot callback of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn),
 * which no registry serves: onUrlClick answers true when the app opened the link itself.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class OnBotEventListener {

    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
