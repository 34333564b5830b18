package com.lanrito.card.page.user.follow.ui.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.BaseProductViewHolder;
import com.lanrito.card.page.user.follow.model.bean.ui.FollowItemHead;
import com.lanrito.card.view.CpTextView;

/**
 * The head of a group in the follow list: the shop's logo, name and tag.
 */
public class FollowItemHeadViewHolder extends BaseProductViewHolder<FollowItemHead> {

    private FrescoImageView iconView;
    private CpTextView nameView;
    private CpTextView tipsView;

    public FollowItemHeadViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_fp_item_head_vh, null);
    }

    @Override
    protected void onBindItemView(View itemView) {
        iconView = (FrescoImageView) itemView.findViewById(R.id.fiv_icon);
        nameView = (CpTextView) itemView.findViewById(R.id.tv_name);
        tipsView = (CpTextView) itemView.findViewById(R.id.tv_tips);
    }

    @Override
    public void bindData(FollowItemHead head) {
        iconView.setImageUri(head.getIconUrl());
        nameView.setText(head.getName());
        tipsView.setText(head.getTips());
    }
}
