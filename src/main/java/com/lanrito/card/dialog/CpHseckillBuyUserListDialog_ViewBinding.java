/*
 * Connects CpHseckillBuyUserListDialog's annotated view fields to the views found by id under the
 * given root, and later releases them. The constructor looks up all eight ids and casts each view
 * to its field's type, throwing when one is missing, so the layout must contain every id. unbind
 * nulls each field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.lanrito.card.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.widget.rv.view.ExRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

public class CpHseckillBuyUserListDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CpHseckillBuyUserListDialog target;

    @UiThread
    public CpHseckillBuyUserListDialog_ViewBinding(CpHseckillBuyUserListDialog target, View source) {
        this.target = target;

        // mViewHeader is looked up as a plain View, so no type check is applied to it.
        target.mViewHeader = Utils.findRequiredView(source, R.id.viewHeader, "field 'mViewHeader'");
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'mIvHeader'", ImageView.class);
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'mTvHeaderTitle'",
                TextView.class);
        target.mTvTipTitle = Utils.findRequiredViewAsType(source, R.id.tvTipTitle, "field 'mTvTipTitle'",
                TextView.class);
        target.mFlTipTitle = Utils.findRequiredViewAsType(source, R.id.flTipTitle, "field 'mFlTipTitle'",
                FrameLayout.class);
        target.mRvUserRv = Utils.findRequiredViewAsType(source, R.id.rvUserList, "field 'mRvUserRv'",
                ExRecyclerView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'mIvClose'", ImageView.class);
        target.mClNetError = Utils.findRequiredViewAsType(source, R.id.clNetError, "field 'mClNetError'",
                ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5578, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        CpHseckillBuyUserListDialog target = this.target;
        // A null target doubles as the "already unbound" flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the views can be garbage collected while the dialog object lives on, and
        // any dialog code that touches these fields afterwards sees null.
        target.mViewHeader = null;
        target.mIvHeader = null;
        target.mTvHeaderTitle = null;
        target.mTvTipTitle = null;
        target.mFlTipTitle = null;
        target.mRvUserRv = null;
        target.mIvClose = null;
        target.mClNetError = null;
    }
}
