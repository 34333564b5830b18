/*
 * Stand-in for the chat page of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn), which no
 * registry serves. The real page talks to a service agent through Qiyu's chat service; that
 * service can't be reached here, so the page shows its title and says the chat can't connect.
 */
package com.qiyukf.unicorn.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class ServiceMessageActivity extends FragmentActivity {

    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("客服连接失败，请稍后再试");
        setContentView(message);
    }
}
