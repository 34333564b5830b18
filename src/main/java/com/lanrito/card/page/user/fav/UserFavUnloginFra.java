/*
 * Logged-out favorites placeholder. It fills the screen with a centered tip text with two
 * drawables, and any tap on the full-screen layout opens the login dialog with the PingbackPage
 * stored under "page". newInstance stores that page, and the empty init hooks leave all view setup
 * to onActivityCreated.
 */
package com.lanrito.card.page.user.fav;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.page.aframe.CpFragment;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class UserFavUnloginFra extends CpFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16676, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);

        initLoginView();
    }

    private void initLoginView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CpTextView loginTipTextView = new CpTextView(getActivity());
        // The text size is given in dip, so it scales with screen density.
        loginTipTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        loginTipTextView.setTextColor(Color.DKGRAY);
        loginTipTextView.setGravity(Gravity.CENTER);
        loginTipTextView.setText("先登录 后收藏\n超值好货 能省就省");
        // The 10dp gap between the text and its drawables is converted to pixels for this device.
        loginTipTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 10));
        TextViewUtils.setDrawableResources(loginTipTextView, 0, R.mipmap.ic_page_user_fav_unlogin_computer, 0, R.mipmap.ic_page_user_fav_unlogin_login_btn);

        FrameLayout layout = new FrameLayout(getActivity());
        // The listener sits on the whole layout, not only on the text, so a tap anywhere on the
        // page starts login.
        layout.setOnClickListener(this);
        layout.setBackgroundResource(R.color.cp_page_bg);
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.createFrameWrapParams();
        // Wrap-size params with center gravity keep the tip in the middle of the full-size layout.
        layoutParams.gravity = Gravity.CENTER;
        layout.addView(loginTipTextView, layoutParams);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16678, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // getActivity() is null once the fragment is detached. A tap is then ignored instead of
        // building a login request without a context.
        if (getActivity() != null) {
            // The login request gets the activity, null as its second argument, and the page read
            // back from the "page" argument.
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getActivity(), null, (PingbackPage) getArgumentSerializable("page")));
        }
    }

    public static UserFavUnloginFra newInstance(Context context, PingbackPage pingbackPage) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 16679, new Class[]{Context.class, PingbackPage.class}, UserFavUnloginFra.class);
        if (proxyResult.isSupported) {
            return (UserFavUnloginFra) proxyResult.result;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("page", pingbackPage);
        // Fragment.instantiate sets the bundle as arguments, so onClick can read the page through
        // getArgumentSerializable("page").
        return (UserFavUnloginFra) Fragment.instantiate(context, UserFavUnloginFra.class.getName(), bundle);
    }

    @Override
    public void initTitleView() {

    }
}
