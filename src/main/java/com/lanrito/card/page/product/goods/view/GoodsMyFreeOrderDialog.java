/*
 * Lists the given coupons vertically in a recycler view and has a give-up button. The constructor
 * fills the adapter right away; onCreate sets up the window, and initViews wires the adapter's
 * item listener and the give-up listener from fields. Those fields are read only in initViews, so
 * setDetailPage and setClickListener must be called before the dialog is first shown. Otherwise
 * the rows and the button get a null listener.
 */
package com.lanrito.card.page.product.goods.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.decoration.ExRvDecoration;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.refactor.detailpage.listener.ExItemClickListener;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

public class GoodsMyFreeOrderDialog extends BaseDialog implements ScreenConstants {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ExItemClickListener detailPage;
    private View.OnClickListener clickListener;
    private CpTextView giveUpView;

    private ExRecyclerView recyclerView;
    private GoodsMyFreeOrderAdapter adapter;
    private List<Coupon> coupons;

    public GoodsMyFreeOrderDialog(Context context, List<Coupon> coupons) {
        super(context, R.style.dialog_free_guide);
        // The items go into the adapter here, before any view exists, so the list is ready when
        // initViews attaches the adapter.
        this.coupons = coupons;
        adapter = new GoodsMyFreeOrderAdapter();
        adapter.addItems(coupons);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14102, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_myfree_order_dialog);
        // Taps outside the window do not dismiss the dialog; it closes only through its own
        // controls or back.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView = (ExRecyclerView) findViewById(R.id.rvContent);
        // Reads the value setDetailPage stored; a later setDetailPage call does not reach the
        // adapter.
        adapter.setClickListener(detailPage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ExRvDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 14104, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                int itemPosition = parent.getChildLayoutPosition(view);
                // getItemCount counts adapter items, not attached views. The bottom gap therefore
                // lands on the last item.
                int childCount = state.getItemCount();
                // With 3 items, position 0 gets 12 dp on top and positions 1 and 2 get 6 dp, while
                // only position 2 gets 6 dp below; a single item gets both 12 dp top and 6 dp
                // bottom.
                if (itemPosition == 0) {
                    // Converted on each call from the dialog's context, so the pixel gap follows
                    // screen density.
                    outRect.top = DensityUtils.dpToPx(GoodsMyFreeOrderDialog.this.getContext(), 12.0F);
                } else {
                    outRect.top = DensityUtils.dpToPx(GoodsMyFreeOrderDialog.this.getContext(), 6.0F);
                }
                if (itemPosition == childCount -1) {
                    outRect.bottom = DensityUtils.dpToPx(GoodsMyFreeOrderDialog.this.getContext(), 6.0F);
                }
            }
        });
        giveUpView = (CpTextView) findViewById(R.id.goods_giveup);
        // Uses whatever setClickListener stored before show; a null value leaves the button with
        // no click handler.
        giveUpView.setOnClickListener(clickListener);
    }

    /**
     * Returns this so the setters can be chained before show.
     */
    public GoodsMyFreeOrderDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public GoodsMyFreeOrderDialog setDetailPage(ExItemClickListener detailPage) {
        this.detailPage = detailPage;
        return this;
    }

}
