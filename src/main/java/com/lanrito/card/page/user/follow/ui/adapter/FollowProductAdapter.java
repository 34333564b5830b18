package com.lanrito.card.page.user.follow.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowItemHead;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowProduct;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUiItem;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowUserLogin;
import com.lanrito.card.page.user.follow.ui.adapter.listener.FollowAdapterListener;
import com.lanrito.card.page.user.follow.ui.adapter.listener.ProductItemListener;
import com.lanrito.card.page.user.follow.ui.vh.FollowItemHeadViewHolder;
import com.lanrito.card.page.user.follow.ui.vh.FollowProductViewHolder;
import com.lanrito.card.page.user.follow.ui.vh.FollowUserLoginViewHolder;

import java.util.List;

/**
 * The follow list: group heads, products, the login prompt and the empty notice; taps go to the page's
 * ProductItemListener.
 */
public class FollowProductAdapter<T extends FollowUiItem> extends ExRvAdapterMulti<T> implements FollowAdapterListener {

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_PRODUCT = 2;
    private static final int TYPE_LOGIN = 3;

    private ProductItemListener productItemListener;

    public void setProductItemListener(ProductItemListener productItemListener) {
        this.productItemListener = productItemListener;
    }

    public List<T> getData() {
        return getItems();
    }

    @Override
    public int getDataViewType(int position) {
        T item = getItem(position);
        if (item instanceof FollowItemHead) {
            return TYPE_HEAD;
        }
        if (item instanceof FollowProduct) {
            return TYPE_PRODUCT;
        }
        if (item instanceof FollowUserLogin) {
            return TYPE_LOGIN;
        }
        return 0;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                return new FollowItemHeadViewHolder(parent);
            case TYPE_PRODUCT:
                return new FollowProductViewHolder(parent, this);
            case TYPE_LOGIN:
                return new FollowUserLoginViewHolder(parent, this);
            default:
                return new ExRvItemViewHolderBase(parent, R.layout.page_fp_product_empty) {
                    @Override
                    protected void onBindItemView(View itemView) {
                    }
                };
        }
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (holder instanceof BaseProductViewHolder) {
            ((BaseProductViewHolder) holder).bindData(getItem(position));
        }
    }

    @Override
    public void onLoginClick() {
        if (productItemListener != null) {
            productItemListener.onFollowLoginClick();
        }
    }

    @Override
    public void onProductClick(FollowProduct product) {
        if (productItemListener != null) {
            productItemListener.onProductClick(product);
        }
    }
}
