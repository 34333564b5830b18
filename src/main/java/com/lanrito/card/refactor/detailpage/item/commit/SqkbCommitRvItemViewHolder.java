/*
 * Renders the product review card of the detail page. onBindItemView finds the card's views once
 * and routes clicks on the view-all button and on the comment area to this holder. bindItem then
 * reads a CouponDetail stored under the shared data key and shows one of two states. Without a
 * first rate entry it shows only the title, with the coupon's comment count when that count is
 * positive. Otherwise it fills in the first review's avatar, name and text, the total count, and
 * up to three keyword tags through addKeywordTags. bindItem writes to the view fields that
 * onBindItemView sets, so those lookups must come first.
 */
package com.lanrito.card.refactor.detailpage.item.commit;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.FlowLayout;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.adapter.SqkbRvViewHolderAdapter;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolder;
import com.lanrito.card.refactor.common.base.ui.BaseRvItemViewHolderData;
import com.lanrito.card.view.CpTextView;

import java.util.List;

/**
 * 宝贝评价
 */

public class SqkbCommitRvItemViewHolder extends BaseRvItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View references found in onBindItemView and reused by every later bindItem on this holder.
     */
    private TextView commentTitleNum;
    private TextView viewAllCommentButton;
    private FrameLayout allCommentLayout;
    private LinearLayout firstCommentLayout;
    private FrescoImageView userAvatar;
    private TextView userName;
    private TextView descContent;
    private FlowLayout tipsContainer;

    public SqkbCommitRvItemViewHolder(ViewGroup parent) {
        // Passes the review-card layout resource to the base class; the individual views are
        // looked up later, in onBindItemView.
        super(parent, R.layout.page_comment_entry_card_widget);
    }

    @Override
    public void onBindItemView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20179, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBindItemView(v);
        commentTitleNum = v.findViewById(R.id.tv_comment_title_num);
        viewAllCommentButton = v.findViewById(R.id.tv_view_all_comment);
        allCommentLayout = v.findViewById(R.id.fl_all_comment);
        firstCommentLayout = v.findViewById(R.id.llFirstComment);
        userAvatar = v.findViewById(R.id.fiUserAvatar);
        userName = v.findViewById(R.id.tvUserName);
        descContent = v.findViewById(R.id.tvDescContent);
        tipsContainer = v.findViewById(R.id.comment_tips_container);
        //查看全部评价按钮点击事件
        viewAllCommentButton.setOnClickListener(this);
        //评论点击事件
        v.findViewById(R.id.detail_comment_layout).setOnClickListener(this);
    }

    @Override
    public void bindItem(SqkbRvViewHolderAdapter adapter, @NonNull BaseRvItemViewHolder vh, int position, BaseRvItemViewHolderData data) {
        if (PatchProxy.proxy(new Object[]{adapter, vh, new Integer(position), data}, this, changeQuickRedirect, false, 20180, new Class[]{SqkbRvViewHolderAdapter.class, BaseRvItemViewHolder.class, Integer.TYPE, BaseRvItemViewHolderData.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null detail returns before any view is touched, so the card keeps whatever an earlier
        // bind put on screen.
        CouponDetail detail = ObjectUtils.cast(data.getSerializableExtra("BaseRvItemViewHolder#DATA"), CouponDetail.class);
        if (detail == null) {
            return;
        }

        //获取评价
        DetailFetchText.RateBean rate = detail == null || detail.getFetchText() == null ? null : detail.getFetchText().getRate();

        // No-comment state: there is no fetch text, no rate, or no first entry in the rate list.
        if (rate == null || CollectionUtils.get(rate.getRateList(), 0) == null) {
            //没有评论
            ViewUtils.setGone(allCommentLayout);
            ViewUtils.setVisible(viewAllCommentButton);
            ViewUtils.setGone(firstCommentLayout);
            if (detail.getCouponInfo() != null) {
                // For example, a comm_count of 12 gives "宝贝评价(12)", while 0 or a negative count
                // gives plain "宝贝评价".
                commentTitleNum.setText(detail.getCouponInfo().getComm_count() > 0 ? String.format("宝贝评价(%s)", detail.getCouponInfo().getComm_count()) : "宝贝评价");
            } else {
                commentTitleNum.setText("宝贝评价");
            }
        } else {
            //有评论
            ViewUtils.setVisible(allCommentLayout);
            ViewUtils.setGone(viewAllCommentButton);
            //处理第一条评论
            DetailFetchText.RateBean.RateListBean rateBean = CollectionUtils.get(rate.getRateList(), 0);
            if (rateBean == null) return;
            ViewUtils.setVisible(firstCommentLayout);
            userAvatar.setImageUri(rateBean.getHeadPic());
            userName.setText(rateBean.getUserName());
            descContent.setText(rateBean.getContent());
            // The count is wrapped in parentheses only when it is non-empty: a total of "25" gives
            // "宝贝评价(25)", and an empty total gives "宝贝评价".
            String countStr = StringUtils.isEmpty(rate.getTotalCount()) ? "" : "(" + rate.getTotalCount() + ")";
            commentTitleNum.setText(String.format("宝贝评价%s", countStr));
            addKeywordTags(rate);
        }
    }


    /**
     * Rebuilds the tag row from the rate's keywords. Entries whose type is "-1" are skipped, and
     * each remaining keyword gets its own styled, single-line CpTextView in tipsContainer. The
     * loop stops once three tags have been added.
     */
    private void addKeywordTags(DetailFetchText.RateBean rate) {
        if (PatchProxy.proxy(new Object[]{rate}, this, changeQuickRedirect, false, 20181, new Class[]{DetailFetchText.RateBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null keyword list clears and hides the container, so tags from an earlier bind of this
        // recycled holder are not shown.
        if (rate == null || rate.getKeywords() == null) {
            tipsContainer.removeAllViews();
            ViewUtils.setGone(tipsContainer);
            return;
        }

        //展示tip
        List<DetailFetchText.RateBean.KeywordsBean> keywords = rate.getKeywords();
        ViewUtils.setVisible(tipsContainer);
        // Clearing before adding stops tags from earlier binds from piling up in the container.
        tipsContainer.removeAllViews();
        Context context = tipsContainer.getContext();

        //展示3个评论标签
        for (int i = 0, count = 0; i < CollectionUtils.size(keywords); i++) {
            DetailFetchText.RateBean.KeywordsBean bean = rate.getKeywords().get(i);
            //跳过类型为-1的关键词
            if ("-1".equals(bean.getType())) {
                continue;
            }
            CpTextView textView = new CpTextView(getItemView().getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setTextColor(0xFF061B28);
            textView.setBackgroundResource(R.drawable.shape_cm_detail_comment_tips_bg);
            // 12dp of padding on the left and right and none at the top or bottom; the fixed 23dp
            // height set below gives each tag its height.
            textView.setPadding(DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 12), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.rightMargin = DensityUtils.dpToPx(context, 8);
            // The fixed 23dp height overrides the WRAP_CONTENT height passed to the constructor,
            // and the 8dp right and bottom margins separate neighbouring tags.
            marginLayoutParams.height = DensityUtils.dpToPx(context, 23);
            marginLayoutParams.bottomMargin = DensityUtils.dpToPx(context, 8);
            tipsContainer.addView(textView, marginLayoutParams);
            StringBuilder sb = new StringBuilder();
            sb.append(bean.getWord());
            // For example, the word "Good" with count "20" shows "Good(20)", and an empty count
            // shows just "Good".
            if (!StringUtils.isEmpty(bean.getCount())) {
                sb.append("(");
                sb.append(bean.getCount());
                sb.append(")");
            }
            textView.setText(sb.toString());
            //已经展示了3个标签，跳出循环
            count++;
            if (count >= 3) {
                break;
            }
        }
    }


}
