/*
 * Stand-in for the chat page look of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which
 * no registry serves.
 */
package com.qiyukf.unicorn.api;

public class UICustomization {

    public boolean hideEmoji;
    public boolean titleCenter;
    public int topTipBarBackgroundColor;
    public int topTipBarTextColor;
    public int inputUpBtnBack;
    public int inputUpBtnTextColor;
    public String leftAvatar;
    public String rightAvatar;
    public boolean hideKeyboardOnEnterConsult;
    public float textMsgSize;
    public float tipsTextSize;
}
