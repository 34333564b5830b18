/*
 * Builds and fills a brand header. onCreateView inflates the layout and caches its child views.
 * bindItem then shows or hides the whole widget and fills the title, an optional subtitle, and a
 * background and icon image that both come from one picture URI. A tap anywhere on the root is
 * forwarded through callbackWidgetViewClickListener. bindItem depends on bindViews having run
 * first, because it uses the cached views.
 */
package com.lanrito.card.page.search.main.brand.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;

public class BrandDetailHeaderWidget extends ActivityContentView implements View.OnClickListener {
    private FrescoImageView bgImage;
    private FrescoImageView iconImage;
    private FrameLayout maskLayout;
    private TextView titleView;
    private TextView descView;

    public BrandDetailHeaderWidget(Activity context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parentView, Object... initParams) {
        // With a null parent, the root's layout_ attributes in the XML are not applied, so whoever
        // adds the returned view must supply its layout params.
        View contentView = activity.getLayoutInflater().inflate(R.layout.page_search_main_brand_detail_header, null);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View rootView) {
        bgImage = rootView.findViewById(R.id.fiv_brand_bg);
        maskLayout = rootView.findViewById(R.id.fiv_mask);
        iconImage = rootView.findViewById(R.id.fiv_brand_icon);
        titleView = rootView.findViewById(R.id.tv_brand_title);
        descView = rootView.findViewById(R.id.tv_brand_desc);

        bgImage.setAspectRatio(0.05f);

        // The listener sits on the root, so a tap anywhere on the header reaches onClick, not just
        // a tap on one child.
        rootView.setOnClickListener(this);
    }

    /**
     * A null item hides the header; an item with no subInfo shows no subtitle.
     */
    public void bindItem(SearchAladdinItem bindData) {
        if (bindData == null) {
            gone();
            return;
        }

        show();
        titleView.setText(bindData.getTitle());
        SearchAladdinItem.SubInfo subInfo = bindData.getSubInfo();
        // No subInfo or an empty subtitle removes the subtitle view from the layout, so it takes
        // no space.
        if (subInfo == null || StringUtils.isEmpty((CharSequence) subInfo.getSubTitle())) {
            ViewUtils.setGone(descView);
        } else {
            ViewUtils.setVisible(descView);
            descView.setText(subInfo.getSubTitle());
        }

        // With no picture, only the mask layout is hidden and the two image views are not touched
        // in this branch.
        if (StringUtils.isEmpty((CharSequence) bindData.getPic())) {
            ViewUtils.setGone(maskLayout);
        } else {
            ViewUtils.setVisible(maskLayout);
            bgImage.setImageUriByLp(bindData.getPic());
            // A new listener is set on every bind. If the background fails to load, the mask that
            // was just made visible is hidden again.
            bgImage.setBaseControllerListener(new BaseControllerListener() {
                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    ViewUtils.setGone(maskLayout);
                }
            });

            // The icon loads the same URI as the background, so a single picture field feeds both
            // views.
            iconImage.setImageUriByLp(bindData.getPic());
        }
    }
}
