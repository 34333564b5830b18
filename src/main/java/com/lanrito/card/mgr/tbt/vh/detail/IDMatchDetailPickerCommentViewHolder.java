/*
 * Shows the product comment section: a comment count in the title, the first review with avatar,
 * name and text, and up to three keyword chips. onBindItemView looks up the views. bindComment
 * returns without touching them when the online config switch isNjDetailCommentOn is off or when
 * any link from the holder down to the rate data is null. When the rate list has a first entry, it
 * shows the review and calls renderKeywords. Otherwise it hides the review, shows the view-all
 * entry and fills the title from the coupon's comment count. Every method except the constructor
 * first offers its call to PatchProxy and returns if that call is handled.
 */
package com.lanrito.card.mgr.tbt.vh.detail;

import android.content.Context;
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
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.mgr.tbt.bean.wrapper.CouponDetailHolder;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.Collection;
import java.util.List;

/**
 * 详情评论 VH.
 *
 */
public class IDMatchDetailPickerCommentViewHolder extends ExRvItemViewHolderBase {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView commentTitleNum;
    private TextView viewAllComment;
    private FrameLayout allCommentContainer;
    private LinearLayout firstCommentLayout;
    private FrescoImageView userAvatar;
    private TextView userName;
    private TextView descContent;
    private FlowLayout tipsContainer;

    public IDMatchDetailPickerCommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.title_search_module_id_match_picker_comment_vh);
    }


    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 6446, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        commentTitleNum = itemView.findViewById(R.id.tv_comment_title_num);
        viewAllComment = itemView.findViewById(R.id.tv_view_all_comment);
        allCommentContainer = itemView.findViewById(R.id.fl_all_comment);
        firstCommentLayout = itemView.findViewById(R.id.llFirstComment);
        userAvatar = itemView.findViewById(R.id.fiUserAvatar);
        userName = itemView.findViewById(R.id.tvUserName);
        descContent = itemView.findViewById(R.id.tvDescContent);
        tipsContainer = itemView.findViewById(R.id.comment_tips_container);
    }

    public void bindComment(CouponDetailHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 6447,
                new Class[]{CouponDetailHolder.class}, void.class).isSupported) {
            return;
        }
        // The config switch is checked before the null checks. With the switch off nothing is
        // bound, and the views keep their layout defaults or the state left by a previous bind.
        if (!CpApp.getOnlineConfig().isNjDetailCommentOn()) return;
        if (holder == null) return;
        if (holder.getCouponDetail() == null) return;
        if (holder.getCouponDetail().getCouponInfo() == null) return;
        if (holder.getCouponDetail().getFetchText() == null) return;
        if (holder.getCouponDetail().getFetchText().getRate() == null) return;
        CouponDetail couponDetail = holder.getCouponDetail();
        DetailFetchText.RateBean rateBean = couponDetail.getFetchText().getRate();
        // rateBean is already known to be non-null here. The review branch is taken only when
        // ListUtils.get yields a non-null element at index 0.
        if (rateBean != null && ListUtils.get(rateBean.getRateList(), 0) != null) {
            // With a review present, the review container is shown and the separate view-all text
            // is hidden; the else branch reverses both.
            ViewUtils.setVisible(allCommentContainer);
            ViewUtils.setGone(viewAllComment);
            DetailFetchText.RateBean.RateListBean rateListBean = ListUtils.get(rateBean.getRateList(), 0);
            if (rateListBean == null) return;
            ViewUtils.setVisible(firstCommentLayout);
            userAvatar.setImageUri(rateListBean.getHeadPic());
            userName.setText(rateListBean.getUserName());
            descContent.setText(rateListBean.getContent());
            commentTitleNum.setText(String.format("", StringUtils.isEmpty((CharSequence) rateBean.getTotalCount()) ? "" : "(" + rateBean.getTotalCount() + ")"));
            // Keywords are rendered only in this branch. In the else branch, tipsContainer keeps
            // whatever chips and visibility it already had.
            renderKeywords(rateBean);
        } else {
            ViewUtils.setGone(allCommentContainer);
            ViewUtils.setVisible(viewAllComment);
            ViewUtils.setGone(firstCommentLayout);
            commentTitleNum.setText(couponDetail.getCouponInfo().getComm_count() > 0 ? String.format("", couponDetail.getCouponInfo().getComm_count()) : "");
        }
    }

    /**
     * 渲染商品评论关键词
     */
    private void renderKeywords(DetailFetchText.RateBean rateBean) {
        if (PatchProxy.proxy(new Object[]{rateBean}, this, changeQuickRedirect, false, 6448,
                new Class[]{DetailFetchText.RateBean.class}, void.class).isSupported) {
            return;
        }
        // The early return comes before removeAllViews, so a missing keyword list leaves any
        // earlier chips in place.
        if (rateBean == null || rateBean.getKeywords() == null) return;
        List<DetailFetchText.RateBean.KeywordsBean> list = rateBean.getKeywords();

        //商品评论关键词
        ViewUtils.setVisible(tipsContainer);
        // Clearing first stops a recycled holder from stacking new chips on top of the previous
        // item's chips.
        tipsContainer.removeAllViews();
        // index counts the chips actually added, while i walks the list, so skipped entries do not
        // use up the limit of three.
        int index = 0;
        for (int i = 0; i < ListUtils.size((Collection) list); i++) {
            DetailFetchText.RateBean.KeywordsBean keywordsBean = rateBean.getKeywords().get(i);
            // Each entry must be non-null, because getType is called on it directly. Entries whose
            // type is "-1" are skipped and do not count.
            if ("-1".equals(keywordsBean.getType())) continue;
            // The limit is checked after the type filter. For example, the types [-1, a, -1, b, c,
            // d] give chips for a, b and c, and the loop ends when it reaches d.
            if (index >= 3) break;
            Context mContext = getItemView().getContext();
            SqkbTextView textView = new SqkbTextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            textView.setTextColor(0xFF061B28);
            textView.setBackgroundResource(R.drawable.shape_cm_detail_comment_tips_bg);
            textView.setPadding(DensityUtils.dpToPx(mContext, 12), 0, DensityUtils.dpToPx(mContext, 12), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            // Each chip is sized to its text and 23 dp high, with 8 dp right and bottom margins to
            // separate neighbouring chips.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.rightMargin = DensityUtils.dpToPx(mContext, 8);
            marginLayoutParams.height = DensityUtils.dpToPx(mContext, 23);
            marginLayoutParams.bottomMargin = DensityUtils.dpToPx(mContext, 8);
            tipsContainer.addView(textView, marginLayoutParams);
            // The label is the word, plus the count in parentheses when a count is present. For
            // example, word "fresh" with count "12" gives "fresh(12)".
            StringBuilder builder = new StringBuilder();
            builder.append(keywordsBean.getWord());
            if (!StringUtils.isEmpty((CharSequence) keywordsBean.getCount())) {
                builder.append("(").append(keywordsBean.getCount()).append(")");
            }
            textView.setText(builder.toString());
            index++;
        }
    }
}
