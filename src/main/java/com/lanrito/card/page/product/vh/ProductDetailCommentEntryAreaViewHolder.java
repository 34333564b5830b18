/*
 * Binds the product-detail comment entry: a title with a count and, when the rate data has a first
 * comment, that commenter's avatar, name and text plus up to three keyword tags. onBindItemView
 * looks up the views once. bindData then picks between the bare-title state and the top-comment
 * state from the CouponDetail's fetch text, and calls bindKeywords to rebuild the tag row. In both
 * states, taps on the view-all text and the comment layout go to the holder's own click handling.
 */
package com.lanrito.card.page.product.vh;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.view.FlowLayout;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.model.coupon.CouponDetailModel;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.List;

/**
 * desc：详情 - 宝贝评价 标签的入口
 */
public class ProductDetailCommentEntryAreaViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout commentLayout;
    private TextView commentCountText;
    private TextView viewAllText;
    private FrameLayout viewAllContainer;
    private LinearLayout firstCommentLayout;
    private FlowLayout tipsContainer;
    private FrescoImageView userAvatar;
    private TextView userNameText;
    private TextView descText;


    public ProductDetailCommentEntryAreaViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.product_detail_module_comment_entry_area_view_holder);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 14816,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        commentLayout = itemView.findViewById(R.id.detail_comment_layout);
        commentCountText = itemView.findViewById(R.id.tv_comment_title_num);
        viewAllText = itemView.findViewById(R.id.tv_view_all_comment);
        viewAllContainer = itemView.findViewById(R.id.fl_all_comment);

        firstCommentLayout = itemView.findViewById(R.id.llFirstComment);
        tipsContainer = itemView.findViewById(R.id.comment_tips_container);
        userAvatar = itemView.findViewById(R.id.fiUserAvatar);
        userNameText = itemView.findViewById(R.id.tvUserName);
        descText = itemView.findViewById(R.id.tvDescContent);
    }

    /**
     * Shows the top comment with its tags when the rate data has a first entry. Otherwise the
     * title shows only comm_count, and that count is hidden when it is 0. In that branch, a null
     * detail shows the title without a count.
     */
    public void bindData(CouponDetailModel mCouponDetailModel) {
        if (PatchProxy.proxy(new Object[]{mCouponDetailModel}, this, changeQuickRedirect, false, 14817,
                new Class[]{CouponDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The model must be non-null; the chained ternary below turns a null detail or null fetch
        // text into a null rateBean.
        CouponDetail detail = mCouponDetailModel.getCouponDetail();
        DetailFetchText.RateBean rateBean = detail == null ? null : detail.getFetchText() == null ? null : detail.getFetchText().getRate();
        // Taking entry 0 of the rate list is the test for a first comment; a rate list without a
        // usable first entry lands in the bare-title branch.
        if (rateBean == null || ListUtils.get(rateBean.getRateList(), 0) == null) {
            ViewUtils.setGone(viewAllContainer);
            ViewUtils.setVisible(viewAllText);
            ViewUtils.setGone(firstCommentLayout);
            // For example, a comm_count of 35 gives "宝贝评价(35)".
            commentCountText.setText(detail != null && detail.getCouponInfo().getComm_count() > 0 ? String.format("宝贝评价(%s)", detail.getCouponInfo().getComm_count()) : "宝贝评价");
        } else {
            // In this state the view-all container takes the place of the plain view-all text.
            ViewUtils.setVisible(viewAllContainer);
            ViewUtils.setGone(viewAllText);

            DetailFetchText.RateBean.RateListBean mTopComment = ListUtils.get(rateBean.getRateList(), 0);
            if (mTopComment == null) {
                return;
            }

            ViewUtils.setVisible(firstCommentLayout);
            userAvatar.setImageUri(mTopComment.getHeadPic());
            userNameText.setText(mTopComment.getUserName());
            descText.setText(mTopComment.getContent());
            // Here the count comes from the rate data's totalCount string, not from comm_count:
            // "128" gives "宝贝评价(128)", and an empty string gives just "宝贝评价".
            commentCountText.setText(String.format("宝贝评价%s", StringUtils.isEmpty(rateBean.getTotalCount()) ? "" : "(" + rateBean.getTotalCount() + ")"));
            bindKeywords(rateBean);
        }
        // Set on every bind in both branches, so taps on the view-all text and on the whole
        // comment layout reach this holder's onClick.
        viewAllText.setOnClickListener(this);
        getItemView().findViewById(R.id.detail_comment_layout).setOnClickListener(this);
    }

    /**
     * Rebuilds the tag row from the keywords. With a null rate bean or null keywords it returns
     * and leaves the previous tags and their visibility as they were.
     */
    private void bindKeywords(DetailFetchText.RateBean rateBean) {
        if (PatchProxy.proxy(new Object[]{rateBean}, this, changeQuickRedirect, false, 14818,
                new Class[]{DetailFetchText.RateBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rateBean == null) {
            return;
        }
        if (rateBean.getKeywords() == null) {
            return;
        }
        List<DetailFetchText.RateBean.KeywordsBean> tags = rateBean.getKeywords();
        ViewUtils.setVisible(tipsContainer);
        // Cleared first because a rebound holder would otherwise pile new tags on top of those
        // from an earlier bind.
        tipsContainer.removeAllViews();
        int count = 0;
        for (int index = 0; index < ListUtils.size(tags); index++) {
            DetailFetchText.RateBean.KeywordsBean keywordsBean = rateBean.getKeywords().get(index);
            // Entries of type "-1" are skipped and don't count toward the limit: with keywords [A
            // (type -1), B, C, D, E], A is skipped and B, C, D are shown.
            if ("-1".equals(keywordsBean.getType())) {
                continue;
            }
            SqkbTextView tipText = new SqkbTextView(getItemView().getContext());
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tipText.setTextColor(0xff061b28);
            tipText.setBackgroundResource(R.drawable.shape_cm_detail_comment_tips_bg);
            tipText.setPadding(DensityUtils.dpToPx(getItemView().getContext(), 12.0F), 0, DensityUtils.dpToPx(getItemView().getContext(), 12.0F), 0);
            tipText.setGravity(Gravity.CENTER);
            tipText.setSingleLine();
            // Each tag is 23dp tall with 8dp right and bottom margins and 12dp side padding, and
            // its width wraps its text.
            ViewGroup.MarginLayoutParams frLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frLayoutParams.rightMargin = DensityUtils.dpToPx(getItemView().getContext(), 8.0F);
            frLayoutParams.height = DensityUtils.dpToPx(getItemView().getContext(), 23.0F);
            frLayoutParams.bottomMargin = DensityUtils.dpToPx(getItemView().getContext(), 8.0F);
            tipsContainer.addView(tipText, frLayoutParams);
            // The tag reads the word, followed by the count in parentheses when the count is
            // non-empty: word "soft" with count "12" gives "soft(12)".
            StringBuilder tip = new StringBuilder().append(keywordsBean.getWord());
            if (!StringUtils.isEmpty(keywordsBean.getCount())) {
                tip.append("(").append(keywordsBean.getCount()).append(")");
            }
            tipText.setText(tip.toString());
            // Only tags actually added are counted, and the loop stops once three are shown.
            count++;
            // 最多展示3个标签
            if (count >= 3)
                break;
        }
    }
}
