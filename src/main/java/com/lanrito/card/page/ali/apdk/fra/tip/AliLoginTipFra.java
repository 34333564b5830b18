/*
 * Shows a login prompt made of an optional image, a message and a login button that opens the
 * account login dialog. newInstance packs the page, image id and message into the arguments.
 * onActivityCreated sets the layout, and initContentView reads the arguments into that layout's
 * views.
 */
package com.lanrito.card.page.ali.apdk.fra.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.page.aframe.CpFragment;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class AliLoginTipFra extends CpFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7530, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // initContentView finds ivTip, tvTip and ivLogin in this layout.
        setContentView(R.layout.page_ali_apdk_tip_fra);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int imageResId = getArgumentInt("imageResId");
        // Android never issues 0 as a resource id, so 0 leaves the layout's own image in place.
        if (imageResId != 0) {
            ((ImageView) findViewById(R.id.ivTip)).setImageResource(imageResId);
        }
        ((TextView) findViewById(R.id.tvTip)).setText(getArgumentString("msg"));
        // Only ivLogin is wired to this listener.
        findViewById(R.id.ivLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7532, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.ivLogin) {
            // No login callback is given; the page argument goes into the login request.
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getActivity(), null, (PingbackPage) getArgumentSerializable("page")));
        }
    }

    public static AliLoginTipFra newInstance(Context context, PingbackPage curPage, int imageResId, String tip) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, curPage, new Integer(imageResId), tip}, null, changeQuickRedirect, true, 7533, new Class[]{Context.class, PingbackPage.class, Integer.TYPE, String.class}, AliLoginTipFra.class);
        if (proxy.isSupported) {
            return (AliLoginTipFra) proxy.result;
        }
        // The keys page, imageResId and msg must match the ones initContentView and onClick read.
        Bundle args = new Bundle();
        args.putSerializable("page", curPage);
        args.putInt("imageResId", imageResId);
        args.putString("msg", tip);
        return (AliLoginTipFra) Fragment.instantiate(context, AliLoginTipFra.class.getName(), args);
    }
}
