/*
 * Hosts a two-page login pager inside one fragment and switches pages in response to LoginResult
 * events: status 10002 shows page 1 and status 10001 shows page 0. newInstance stores the
 * arguments, and initData reads the pingback page that initContentView passes to the pager
 * adapter, so initData must run before initContentView. The fragment is registered on the event
 * bus from onActivityCreated until onDestroy, and handleBackPress posts a 10001 event that this
 * same fragment receives to leave page 1.
 */
package com.lanrito.card.page.user.login.page;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ex.sdk.android.widget.view.pager.ExViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.user.login.adapter.UserLoginPagerAdapter;
import com.lanrito.card.page.user.login.entity.LoginResult;
import com.lanrito.card.page.user.login.transformer.AlphaPageTransformer;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserNewLoginFra extends CpHttpFrameVFragment implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int firstPageIndex = 0;
    private final int secondPageIndex = 1;
    private ExViewPager viewPager;
    private PingbackPage pingbackPage = null;

    /**
     * Fragment.instantiate builds the fragment with its no-argument constructor and attaches the
     * bundle as its arguments, so wxCode and the pingback page are read back through the argument
     * getters; the page must be Serializable to be stored.
     */
    public static UserNewLoginFra newInstance(Context context, String wxCode, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, wxCode, pingbackPage}, null, changeQuickRedirect, true, 17270, new Class[]{Context.class, String.class, PingbackPage.class}, UserNewLoginFra.class);
        if (proxy.isSupported) {
            return (UserNewLoginFra) proxy.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("wxCode", wxCode);
        bundle.putSerializable("page", pingbackPage);
        return (UserNewLoginFra) Fragment.instantiate(context, UserNewLoginFra.class.getName(), bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 17263, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        setContentView(R.layout.page_user_new_login_fra);
        // The handler below checks viewPager for null, so an event delivered before
        // initContentView has run is ignored.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with the registration in onActivityCreated so the bus stops delivering events to a
        // destroyed fragment.
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.pingbackPage = (PingbackPage) getArgumentSerializable("page");
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = (ExViewPager) findViewById(R.id.viewPager);
        this.viewPager.setHoriScrollDisable(true);
        // The adapter receives the wxCode argument and the pingback page read in initData.
        this.viewPager.setAdapter(new UserLoginPagerAdapter(getActivity(), getChildFragmentManager(), getArgumentString("wxCode"), this.pingbackPage));
        this.viewPager.addOnPageChangeListener(this);
        // The first argument true reverses the ViewPager's child drawing order while the
        // transformer runs.
        this.viewPager.setPageTransformer(true, new AlphaPageTransformer());
        setPvEnabled(true);
    }

    /**
     * Returns true on every path that runs here, so the caller treats the back press as consumed
     * whether it changes page or finishes the activity.
     */
    public boolean handleBackPress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17267, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null pager counts as page 0, so back then finishes the activity; with page 1 showing,
        // the posted 10001 event reaches onSendPhoneCodeEvent, which selects page 0.
        if ((this.viewPager == null ? 0 : this.viewPager.getCurrentItem()) == 1) {
            // On the code page, go back to the phone page instead of closing
            EventBusHelper.postEvent(new LoginResult(10001, ""));
            return true;
        }
        finishActivity();
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 17268, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.viewPager == null) {
            return;
        }
        if (this.viewPager.getCurrentItem() != 1) {
            this.viewPager.getCurrentItem();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendPhoneCodeEvent(LoginResult loginResult) {
        if (PatchProxy.proxy(new Object[]{loginResult}, this, changeQuickRedirect, false, 17269, new Class[]{LoginResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches without smooth scrolling; a status other than 10001 or 10002, or a null pager,
        // leaves the current page as it is. E.g. status 10002 while on page 0 selects page 1.
        if (this.viewPager != null && loginResult.getStatus() == 10002) {
            this.viewPager.setCurrentItem(1, false);
        } else if (this.viewPager == null || loginResult.getStatus() != 10001) {
        } else {
            this.viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public HttpRequestConfig createRequest(Object... objArr) {
        // Returns no request config, and hasData below always reports false, as this fragment
        // defines no HTTP request.
        return null;
    }

    @Override
    public boolean hasData(Object obj) {
        return false;
    }
}
