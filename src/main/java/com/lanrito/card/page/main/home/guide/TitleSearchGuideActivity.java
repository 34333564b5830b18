/*
 * Hosts one TitleSearchGuideFragment, built from the Serializable "page" extra and marked as not
 * opened from home. The activity joins the app-wide callback pool in onCreate and leaves it in
 * onDestroy. In onStop it asks the pool to release its oldest entry. Through release() that can
 * remove this activity's own fragment, so onRestart rebuilds the fragment when none is attached.
 * Back presses go to BackStackHelper first and reach the default handling only if nothing consumed
 * them.
 */
package com.lanrito.card.page.main.home.guide;

import android.os.Bundle;

import com.rentalor.location.CallbackPool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.sqkb.component.core.backpress.BackStackHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 可承载fragment的Activity
 */
public class TitleSearchGuideActivity extends CpFragmentActivity implements CallbackPool.Releasable {
    /**
     * Robust patch hook for this class; while it is unset, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11621, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11621, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so the fragment is attached to an already initialised
        // activity.
        addContentFragment();
        // Registering makes this activity a candidate for release() when the pool frees entries.
        CpApp.getCallbackPool().register(this);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11622, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11622, new Class[0], Void.TYPE);
            return;
        }
        super.onRestart();
        // A stopped activity may have lost its fragment through release(), so it is rebuilt here;
        // without this check a restarted screen could come back empty.
        if (getContentFragment() == null) {
            addContentFragment();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11623, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11623, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // The pool picks which registered entry to release; if it picks this activity, release()
        // below removes the content fragment.
        CpApp.getCallbackPool().releaseOldest();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11624, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11624, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregistering keeps the pool from calling release() on a destroyed activity.
        CpApp.getCallbackPool().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11625, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11625, new Class[0], Void.TYPE);
            return;
        }
        // 返回事件已被处理时返回true
        if (BackStackHelper.dispatchBackFromActivity(this)) {
            return;
        }

        super.onBackPressed();
    }

    private void addContentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11626, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11626, new Class[0], Void.TYPE);
            return;
        }
        // getSerializableExtra returns null when the intent has no "page" extra, and that null is
        // passed on to newInstance.
        TitleSearchGuideFragment fragment = TitleSearchGuideFragment.newInstance(this, (PingbackPage) getIntent().getSerializableExtra("page"));
        // Fragments hosted here always get fromHome set to false.
        fragment.setFromHome(false);
        setContentFragment(fragment);
    }

    @Override
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11627, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11627, new Class[0], Void.TYPE);
            return;
        }
        removeContentFragment();
    }

    /**
     * Left empty: all content comes from the fragment added in addContentFragment.
     */
    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {

    }
}
