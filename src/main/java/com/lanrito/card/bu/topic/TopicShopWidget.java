/*
 * Fills a header and three shop slots from a Topic and sends clicks anywhere on the root view to a
 * listener as the topic's "more" URL. initView has to run first: it keeps the root view, binds the
 * annotated fields through ButterKnife and installs the click handler. bindTopic then picks a
 * background from bgStyle, stores the topic that the click handler reads later, and fills the
 * header and list entries 0 to 2 into the three slots. Each method first lets the Robust
 * PatchProxy take over when a patch is installed.
 */
package com.lanrito.card.bu.topic;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.domain.topic.TopicShop;

/**
 * 三店铺组合
 */

public class TopicShopWidget extends ViewBasedActivity {
    /**
     * Static hook read by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tvHeaderTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.tvHeaderSubTitle)
    TextView mTvHeaderSubTitle;
    @BindView(R.id.tvCheckAll)
    TextView mTvCheckAll;
    @BindView(R.id.aivCouponImg1)
    FrescoImageView mAivCouponImg1;
    @BindView(R.id.tvShopDesc1)
    TextView mTvShopDesc1;
    @BindView(R.id.aivCouponImg2)
    FrescoImageView mAivCouponImg2;
    @BindView(R.id.tvShopDesc2)
    TextView mTvShopDesc2;
    @BindView(R.id.aivCouponImg3)
    FrescoImageView mAivCouponImg3;
    @BindView(R.id.tvShopDesc3)
    TextView mTvShopDesc3;
    @BindView(R.id.tvShopTitle1)
    TextView mTvvShopTitle1;
    @BindView(R.id.tvShopTitle2)
    TextView mTvvShopTitle2;
    @BindView(R.id.tvShopTitle3)
    TextView mTvvShopTitle3;
    @BindView(R.id.flBg)
    FrameLayout mFlBg;
    /**
     * May stay null, in which case root-view clicks do nothing.
     */
    private OnMoreClickListener moreListener;
    /**
     * 1 selects a white background and 2 the page background colour; any other value leaves the
     * background as it is.
     */
    private int bgStyle;
    /**
     * Null until initView runs, so bindTopic skips the background change before then.
     */
    private View rootView;
    /**
     * Last topic accepted by bindTopic; the click handler reads it at click time.
     */
    private Topic topic;

    public TopicShopWidget(Activity activity, View rootView, int bgStyle) {
        super(activity, rootView);
        this.bgStyle = bgStyle;
    }


    public void setMoreListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    @Override
    public void initView(View rootView, Object... extArgs) {
        if (PatchProxy.proxy(new Object[]{rootView, extArgs}, this, changeQuickRedirect, false, 5127, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.rootView = rootView;
        // Fills the annotated fields through the generated binding, which throws if a required
        // view is missing or has the wrong type.
        ButterKnife.bind(this, rootView);
        // The handler reads moreListener and topic when the click happens, so values set after
        // initView still apply.
        rootView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5131, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All three checks are needed: with no listener, no bound topic or no "more"
                // entry, the click is ignored.
                if (moreListener != null && topic != null && topic.getMore() != null) {
                    moreListener.onUrlClick(topic.getMore().getUrl());
                }
            }
        });
    }

    public void bindTopic(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 5128, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null topic, or one without a shop list, is ignored completely, so the earlier topic
        // and views stay as they were.
        if (topic == null || topic.getShopList() == null)
            return;
        if (rootView != null) {
            if (bgStyle == 1) {
                rootView.setBackgroundResource(R.color.white);
            } else if (bgStyle == 2) {
                rootView.setBackgroundResource(R.color.cp_page_bg);
            }
        }
        // Stored before the views are filled, so a click during binding already sees the new
        // topic.
        this.topic = topic;
        bindHeader(topic);
        // Entries 0, 1 and 2 go to slots 1, 2 and 3; bindShop leaves a slot untouched when its
        // entry is null.
        bindShop(ListUtils.get(topic.getShopList(), 0), mAivCouponImg1, mTvShopDesc1, mTvvShopTitle1, 0);
        bindShop(ListUtils.get(topic.getShopList(), 1), mAivCouponImg2, mTvShopDesc2, mTvvShopTitle2, 1);
        bindShop(ListUtils.get(topic.getShopList(), 2), mAivCouponImg3, mTvShopDesc3, mTvvShopTitle3, 2);
    }

    private void bindHeader(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 5129, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        if (topic == null) {
            return;
        }

        // Title and subtitle are always overwritten, even with null.
        mTvHeaderTitle.setText(topic.getTitle());
        mTvHeaderSubTitle.setText(topic.getSubtitle());
        // The check-all text changes only when "more" exists and has non-empty text; otherwise the
        // earlier text stays.
        if (topic.getMore() != null && !StringUtils.isEmpty((CharSequence) topic.getMore().getText())) {
            mTvCheckAll.setText(topic.getMore().getText());
        }
    }

    private void bindShop(TopicShop shop, FrescoImageView aivShopImg, TextView tvDesc, TextView tvShopTitle, int position) {
        if (PatchProxy.proxy(new Object[]{shop, aivShopImg, tvDesc, tvShopTitle, new Integer(position)}, this, changeQuickRedirect, false, 5130, new Class[]{TopicShop.class, FrescoImageView.class, TextView.class, TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (shop == null)
            return;
        aivShopImg.setImageUriByLp(shop.getShop_logo());
        // The image and the title both carry the shop and its slot index under the two tag ids, so
        // code holding either view can recover both values.
        aivShopImg.setTag(R.id.tag_obj, shop);
        aivShopImg.setTag(R.id.tag_pos, position);

        tvShopTitle.setTag(R.id.tag_obj, shop);
        tvShopTitle.setTag(R.id.tag_pos, position);
        // An empty title keeps whatever text the slot already shows.
        if (!StringUtils.isEmpty((CharSequence) shop.getTitle())) {
            tvShopTitle.setText(shop.getTitle());
        }
        // The description is shown only when non-empty; otherwise it is hidden entirely (gone) and
        // takes no space.
        if (!StringUtils.isEmpty((CharSequence) shop.getSub_title())) {
            tvDesc.setText(shop.getSub_title());
            ViewUtils.setVisible(tvDesc);
        } else {
            ViewUtils.setGone(tvDesc);
        }
    }

    /**
     * Returns null until a bindTopic call with a shop list has run.
     */
    public Topic getTopic() {
        return topic;
    }


    /**
     * 查看更多接口
     */
    public interface OnMoreClickListener {
        /**
         * Receives topic.getMore().getUrl() unchanged, which may itself be null.
         */
        void onUrlClick(String schemeUrl);
    }
}
