/*
 * Shows a bottom dialog that lists a coupon's price-explanation lines, with an optional entry that
 * opens a help link. showDialog copies the coupon's description strings and common-problem link
 * into the arguments. onCreate reads them back into priceDescList and priceDescUrl, and
 * onCreateView builds the recycler through the inner adapter and view holder and wires the clicks.
 * onStart then pins the window to the bottom at dialogHeight. Clicking close or finish dismisses
 * the dialog, and clicking the info entry opens the link in BrowserActivity when one is present.
 */
package com.lanrito.card.page.coupon.detail.sp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.DialogErrorLogger;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情价格说明弹出框
 */
public class CouponPriceDescBtmDialogFra extends DialogFragment implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call here; when the proxy reports a call as supported, that
     * call's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Share of the screen height the dialog takes up.
     */
    private static float heightRatio = 0.75f;
    /**
     * Static, so it is shared by every instance and is recomputed in each constructor. For
     * example, a screenHeightPx of 2400 times 0.75 gives 1800.
     */
    private static int dialogHeight;

    private CouponPriceDescAdapter adapter;
    private ExRecyclerView recyclerView;
    private View priceDescInfoView;
    /**
     * Never null: setPriceDescList copies into this same list, so the adapter always sees one
     * stable list object.
     */
    private List<String> priceDescList = new ArrayList<>();
    /**
     * Handed to BrowserActivity together with the link when the info entry is clicked.
     */
    private PingbackPage pingbackPage;
    /**
     * When null or empty, clicking the info entry does nothing and the dialog stays open.
     */
    private String priceDescUrl;

    public CouponPriceDescBtmDialogFra() {
        super();
        dialogHeight = (int) (ScreenConstants.screenHeightPx * heightRatio);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                8694, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are null when the dialog is created without showDialog; the list then stays
        // empty and the URL stays null.
        Bundle args = getArguments();
        if (args != null) {
            // The keys must match those written in showDialog exactly.
            setPriceDescList(args.getStringArrayList("CouponPriceDescBtmDialogFra#PriceDescList"));
            priceDescUrl = args.getString("CouponPriceDescBtmDialogFra#PriceDescUrl");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                8695, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Starts from the full-screen dialog style; onStart then narrows the window to a bottom
        // sheet.
        return new Dialog(getActivity(), R.style.Dialog_FullScreen);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false,
                8696, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An exception thrown while showing, such as a commit after the host has saved its state,
        // is logged through DialogErrorLogger rather than crashing the caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            DialogErrorLogger.logDialogError(e.getMessage(), 2);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                8697, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 8698, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.page_coupon_detail_price_desc_dialog, container);
        // Sets the root height to dialogHeight so the inflated content matches the window height
        // that onStart sets.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight));
        adapter = new CouponPriceDescAdapter();
        recyclerView = (ExRecyclerView) view.findViewById(R.id.rvContent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            // onCreate ran before this adapter existed, so setPriceDescList only filled the list
            // then; the rows are pushed to the adapter here.
            adapter.setItems(priceDescList);
            adapter.notifyDataSetChanged();
        }
        priceDescInfoView = view.findViewById(R.id.price_desc_info);
        // The info entry is optional in the layout; when present it is made visible and routed to
        // onClick.
        if (priceDescInfoView != null) {
            priceDescInfoView.setVisibility(View.VISIBLE);
            priceDescInfoView.setOnClickListener(this);
        }
        // Both close views must exist in the layout, or this lookup returns null and the call
        // throws.
        view.findViewById(R.id.fivDialogClose).setOnClickListener(this);
        view.findViewById(R.id.fivDialogFinish).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                8699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // By onStart the dialog and its window exist; the gravity, width and height set here turn
        // the full-screen dialog into a full-width sheet anchored to the bottom.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = dialogHeight;
        window.setAttributes(params);
    }

    /**
     * Replaces the contents instead of the reference: after a clear, only a non-empty input is
     * copied, so null or empty leaves an empty list. For example, passing ["a","b"] over three old
     * rows leaves two. The adapter is refreshed only once the view has been created.
     */
    public void setPriceDescList(List<String> priceDescList) {
        if (PatchProxy.proxy(new Object[]{priceDescList}, this, changeQuickRedirect, false,
                8700, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.priceDescList.clear();
        if (!CollectionUtils.isEmpty(priceDescList)) {
            this.priceDescList.addAll(priceDescList);
        }
        if (adapter != null) {
            adapter.setItems(this.priceDescList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                8701, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Close and finish only dismiss; the info entry opens the link and then dismisses, in that
        // order.
        int id = v.getId();
        if (id == R.id.fivDialogClose || id == R.id.fivDialogFinish) {
            dismiss();
        } else if (id == R.id.price_desc_info) {
            if (!StringUtils.isEmpty(priceDescUrl)) {
                BrowserActivity.startActivity(getContext(), priceDescUrl, pingbackPage);
                dismiss();
            }
        }
    }

    /**
     * A single row type: every position gets a CouponPriceDescVh showing one string.
     */
    class CouponPriceDescAdapter extends ExRvAdapterMulti<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false,
                    8703, new Class[]{ViewGroup.class, int.class}, ExRvItemViewHolderBase.class);
            if (result.isSupported) {
                return (ExRvItemViewHolderBase) result.result;
            }
            // Each new row inflates the price-description row layout through the holder's
            // constructor.
            return new CouponPriceDescVh(parent);
        }

        @Override
        public void bindHolder(ExRvItemViewHolderBase holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false,
                    8704, new Class[]{ExRvItemViewHolderBase.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            ((CouponPriceDescVh) holder).setText(this.getItem(position));
        }

    }

    /**
     * setText writes to contentView, so onBindItemView must already have looked up the text view.
     */
    class CouponPriceDescVh extends ExRvItemViewHolderBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CpTextView contentView;

        public CouponPriceDescVh(ViewGroup parent) {
            super(parent, R.layout.page_coupon_detail_price_desc_vh);
        }

        @Override
        public void onBindItemView(View itemView) {
            if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false,
                    8705, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Caches the row's text view for later setText calls.
            contentView = (CpTextView) itemView.findViewById(R.id.price_desc_content);
        }

        public void setText(String text) {
            if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false,
                    8706, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            contentView.setText(text);
        }

    }

    /**
     * 创建优惠券详情价格说明弹出层实例并展示
     */
    public static void showDialog(FragmentManager fm, CouponDetail couponDetail) {
        if (PatchProxy.proxy(new Object[]{fm, couponDetail}, null, changeQuickRedirect, true,
                8702, new Class[]{FragmentManager.class, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null coupon detail shows nothing.
        if (couponDetail == null) {
            return;
        }
        // A new instance on each call; its constructor recomputes the shared dialogHeight.
        CouponPriceDescBtmDialogFra couponPriceDescBtmDialog = new CouponPriceDescBtmDialogFra();

        Bundle args = new Bundle();
        // Needs getCoupon() to be non-null; the description list and the link both come from that
        // coupon.
        args.putStringArrayList("CouponPriceDescBtmDialogFra#PriceDescList", couponDetail != null ? couponDetail.getCoupon().getPriceInfosDesc() : new ArrayList<>());
        args.putString("CouponPriceDescBtmDialogFra#PriceDescUrl", couponDetail.getCoupon().getCommonProblemLink());
        couponPriceDescBtmDialog.setArguments(args);
        // Shown under the tag "price_desc"; show catches and logs any failure.
        couponPriceDescBtmDialog.show(fm, "price_desc");
    }

}
