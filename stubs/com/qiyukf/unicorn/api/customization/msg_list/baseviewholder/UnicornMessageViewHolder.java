/*
 * Stand-in for the base of custom message views of Qiyu customer chat (NetEase Qiyu,
 * com.qiyukf.unicorn), which no registry serves. The chat list (which the stand-in chat never
 * shows) inflates getViewHolderResId() into view, calls inflateFindView, then sets context and
 * message and calls bindContentView.
 */
package com.qiyukf.unicorn.api.customization.msg_list.baseviewholder;

import android.content.Context;
import android.view.View;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public abstract class UnicornMessageViewHolder {

    protected Context context;
    protected IMMessage message;
    protected View view;

    protected <T extends View> T findViewById(int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    public abstract int getViewHolderResId();

    public abstract void inflateFindView();

    public abstract void bindContentView(IMMessage message, Context context);

    public void onItemClick() {
    }

    public boolean isMiddleItem() {
        return false;
    }

    public int leftBackground() {
        return 0;
    }

    public int rightBackground() {
        return 0;
    }

    public boolean showAvatar() {
        return true;
    }
}
