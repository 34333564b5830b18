/*
 * Dialog listing the buyers in an HseckillBuyResult. onDialogCreate inflates the layout, centers
 * the window, binds the annotated views, wires the close icon to an optional listener, and fills
 * the list once from the result passed to the constructor. The list shows at most 50 users plus
 * one trailing blank entry. An error panel appears instead when there is no result or no users.
 * Each method checks the Robust patch proxy first.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.hseckill.bean.HseckillBuyResult;
import com.lanrito.card.bu.hseckill.bean.HseckillBuyUser;
import com.lanrito.card.page.hseckill.buyUser.HseckillBuyUserListAdapter;

import java.util.List;

public class CpHseckillBuyUserListDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields are package-private because the view binder assigns them directly by id.
     */
    @BindView(R.id.viewHeader)
    View mViewHeader;
    @BindView(R.id.ivHeader)
    ImageView mIvHeader;
    @BindView(R.id.tvHeaderTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.tvTipTitle)
    TextView mTvTipTitle;
    @BindView(R.id.flTipTitle)
    FrameLayout mFlTipTitle;
    @BindView(R.id.rvUserList)
    ExRecyclerView mRvUserRv;
    @BindView(R.id.ivClose)
    ImageView mIvClose;
    @BindView(R.id.clNetError)
    ConstraintLayout mClNetError;

    /**
     * Tapping close only forwards to this listener and never dismisses the dialog itself, so the
     * listener must dismiss it.
     */
    private CloseClickListener closeListener;
    private HseckillBuyResult buyResult;
    private HseckillBuyUserListAdapter adapter;

    public CpHseckillBuyUserListDialog(Activity activity, HseckillBuyResult buyResult) {
        super(activity);
        this.setOwnerActivity(activity);

        this.buyResult = buyResult;
    }

    public void setCloseListener(CloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5574,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_hseckill_buy_user);
        getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        // Must come after setContentView, because binding looks the views up in the inflated
        // layout, and refreshUserList below relies on them being bound.
        ButterKnife.bind(this);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5577,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (closeListener != null) {
                    closeListener.onCloseClick();
                }
            }
        });

        refreshUserList();
    }

    private void refreshUserList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5575, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // A null result shows the error panel and hides the tip title, leaving the header title
        // unset.
        if (buyResult == null) {
            ViewUtils.setInvisible(mTvTipTitle);
            ViewUtils.setVisible(mClNetError);
            return;
        }
        mTvHeaderTitle.setText(buyResult.getTitle());

        // A null or empty user list shows the error panel but keeps the title set above, and
        // mTvTipTitle is not hidden in this case.
        if (CollectionUtils.isEmpty(buyResult.getUser_list())) {
            ViewUtils.setVisible(mClNetError);
            return;
        }

        ViewUtils.setGone(mClNetError);
        List<HseckillBuyUser> users = buyResult.getUser_list();
        // Caps the list at 50 entries: 80 users become the first 50, and after the blank item is
        // appended the adapter holds 51 rows.
        if (CollectionUtils.size(users) > 50) {
            users = CollectionUtils.subList(users, 0, 50);
        }
        // 末尾追加一个空item
        users.add(new HseckillBuyUser());
        // A fresh adapter and layout manager are installed; setItems followed by
        // notifyDataSetChanged draws the whole list.
        adapter = new HseckillBuyUserListAdapter();
        mRvUserRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvUserRv.setAdapter(adapter);
        adapter.setItems(users);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5576, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
    }

    /**
     * Receives close-icon taps with no arguments, and only after the dialog's views have been
     * bound.
     */
    public interface CloseClickListener {
        void onCloseClick();
    }
}
