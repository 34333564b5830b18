/*
 * Shows or hides the product-property entry row on the detail page. onBindItemView has to run
 * first so the row, arrow and title views are found. bindPropertyInfo then reads the fetch text's
 * propsCut string. When that string is present, the row's title is built from its first two
 * space-separated pieces followed by "...". When it is empty, the row is hidden.
 */
package com.lanrito.card.page.product.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.model.coupon.CouponDetailWrapper;

import java.util.Arrays;
import java.util.List;

/**
 * @description 详情属性区域
 */
public class ProductDetailPropertyAreaViewHolder extends ExRvItemViewHolderBase {

    /**
     * When PatchProxy reports a call as supported through this field, the method returns before
     * its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;//     ========= 对应布局
    //属性入口
    private ConstraintLayout entryLayout;
    private ImageView arrowView;
    private TextView titleView;

    public ProductDetailPropertyAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.product_detail_module_property_area_view_holder);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14888, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        entryLayout = itemView.findViewById(R.id.cl_params_entry);
        arrowView = itemView.findViewById(R.id.activityArrow);
        titleView = itemView.findViewById(R.id.cp_params_title);
    }

    public void bindPropertyInfo(CouponDetailWrapper data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14889, new Class[]{CouponDetailWrapper.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null wrapper returns early and leaves the row's visibility as it was.
        if (data == null) {
            return;
        }
        // The coupon detail and its fetch text must both be non-null here, because neither is
        // checked.
        DetailFetchText detailFetchText = data.getCouponDetail().getFetchText();
        if (!StringUtils.isEmpty(detailFetchText.getPropsCut())) {
            ViewUtils.setVisible(entryLayout);
            // The split is on a single space, so two spaces in a row give an empty piece that
            // still counts toward the two kept.
            List<String> props = Arrays.asList(StringUtils.orDefault(detailFetchText.getPropsCut(), "").split(" "));
            StringBuilder title = new StringBuilder();
            // The loop stops after index 1, so at most two pieces are kept, each followed by a
            // space; "red XL cotton" becomes "red XL ...", and a single "red" becomes "red ...".
            for (int i = 0; i < ListUtils.size(props); ++i) {
                title.append(props.get(i)).append(" ");
                if (i == 1) {
                    break;
                }
            }
            // The "..." is always appended, even when the string had two pieces or fewer.
            titleView.setText(title.append("..."));
            // The click listener is only attached when the row is made visible.
            entryLayout.setOnClickListener(this);
        } else {
            ViewUtils.setGone(entryLayout);
        }

    }
}
