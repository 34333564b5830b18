/*
 * Hosts the knock coupon detail screen as a single content fragment built from intent extras.
 * launch packs the extras and starts the activity. onCreate and initDetailFragment turn those
 * extras into a fragment via createDetailFragment. release removes the fragment when the activity
 * is asked to give up its resources, and onRestart rebuilds it when none is attached. The activity
 * registers with the app's activity recorder in onCreate, reports to it in onStop and unregisters
 * in onDestroy. Each lifecycle method first offers the call to PatchProxy and skips its own body
 * when a patch reports it handled.
 */
package com.lanrito.card.page.knock.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import com.rentalor.location.CallbackPool;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.balance.purchase.BaseCouponDetailFragment;
import com.lanrito.card.page.coupon.detail.base.BaseCouponDetailFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class KnockCouponDetailActivity extends CpFragmentActivity implements CallbackPool.Releasable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so onBackPressed can ask the fragment about video. initDetailFragment replaces it on
     * each rebuild.
     */
    private BaseCouponDetailFra detailFragment;

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10667, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // The window gets a translucent pixel format before the base onCreate runs.
            this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
            super.onCreate(savedInstanceState);
            this.initDetailFragment();
            CpApp.getActivityRecorder().register(this);
        }
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10668, new Class[0], Void.TYPE).isSupported) {
            super.onRestart();
            // release may have removed the fragment while the activity was stopped. In that case
            // returning to the activity builds a fresh one from the same intent.
            if (this.getContentFragment() == null) {
                this.initDetailFragment();
            }

        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10669, new Class[0], Void.TYPE).isSupported) {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10670, new Class[0], Void.TYPE).isSupported) {
            super.onStop();
            CpApp.getActivityRecorder().onActivityStopped();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10671, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            CpApp.getActivityRecorder().unregister(this);
        }
    }

    private void initDetailFragment() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10672, new Class[0], Void.TYPE).isSupported) {
            // The pingback page travels as a Serializable extra under "page". When it is absent,
            // null is passed on to the fragment.
            this.detailFragment = this.createDetailFragment((PingbackPage) this.getIntent().getSerializableExtra("page"));
            this.setContentFragment(this.detailFragment);
        }
    }

    public BaseCouponDetailFragment createDetailFragment(PingbackPage pingbackPage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 10673, new Class[]{PingbackPage.class}, BaseCouponDetailFragment.class);
        if (result.isSupported) {
            return (BaseCouponDetailFragment) result.result;
        }
        // Missing int extras fall back to defaults: position to -1 and searchSource to 0. Missing
        // string extras are passed as null.
        return NewKnockCouponDetailFragment.newInstance(this, this.getIntent().getStringExtra("couponId"), this.getIntent().getStringExtra("apiTraceId"), this.getIntent().getStringExtra("aliTraceInfo"), this.getIntent().getStringExtra("stid"), this.getIntent().getStringExtra("mid"), this.getIntent().getIntExtra("position", -1), this.getIntent().getIntExtra("searchSource", 0), this.getIntent().getStringExtra("activity_type"), pingbackPage, this.getIntent().getStringExtra("cateIds"));
    }

    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10674, new Class[0], Void.TYPE).isSupported) {
            // Only the content fragment is dropped. The activity itself stays, and the fragment is
            // restored in onRestart.
            this.removeContentFragment();
            if (Log2.isEnabled()) {
                Log2.logInfo(this.simpleTag(), this.simpleTag() + " onActivityTriggerRecycle");
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10675, new Class[0], Void.TYPE).isSupported) {
            // When the fragment reports hasVideo, the back press is consumed and nothing else
            // happens. It reaches the base activity only when there is no fragment or hasVideo is
            // false.
            boolean isPlaying = detailFragment != null ? detailFragment.hasVideo() : false;
            if (!isPlaying) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Extra keys here must match the ones read in createDetailFragment. Apart from those, the
     * intent also carries jumpUrl, and position is stored as an int so getIntExtra can read it
     * back.
     */
    public static void launch(Activity activity, String couponId, String apiTraceId, String stid, PingbackPage pingbackPage, String mid, String activityType, String jumpUrl, String cateIds, int position) {
        if (!PatchProxy.proxy(new Object[]{activity, couponId, apiTraceId, stid, pingbackPage, mid, activityType, jumpUrl, cateIds, new Integer(position)}, null, changeQuickRedirect, true, 10676, new Class[]{Activity.class, String.class, String.class, String.class, PingbackPage.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.putExtra("couponId", couponId);
            intent.putExtra("stid", stid);
            intent.putExtra("page", pingbackPage);
            intent.putExtra("apiTraceId", apiTraceId);
            intent.putExtra("mid", mid);
            intent.putExtra("activity_type", activityType);
            intent.putExtra("jumpUrl", jumpUrl);
            intent.putExtra("cateIds", cateIds);
            intent.putExtra("position", position);
            intent.setClass(activity, KnockCouponDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
