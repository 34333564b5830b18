/*
 * Acts as an entry point: when it is created, or handed a new intent, and its current intent
 * carries the chat SDK's notification extra, it opens the full consult screen through
 * QiYuKeFuManager and then swaps in an empty intent. Its initData, initTitleView and
 * initContentView overrides are empty, so it shows no content of its own.
 */
package com.lanrito.card.page.cs.chat.qiyu;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.CpFragmentActivity;

/**
 * @description 客服通知跳转页
 */
public class KeFuActivity extends CpFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;//修复bug，导入补丁SDK

    @Override
    public void initData() {

    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8939, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Both onCreate and onNewIntent run the check, covering a fresh launch and delivery to an
        // existing instance.
        openServiceIfNotified();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 8940, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        openServiceIfNotified();
    }

    private void openServiceIfNotified() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 判断是否由新消息提醒页集成点击进入
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            QiYuKeFuManager.getInstance().startConsultFull(this, null, null, null, true);
            // Replacing the intent removes the extra, so a later check on this activity does not
            // open the consult screen a second time for the same notification.
            setIntent(new Intent());
        }
    }

}
