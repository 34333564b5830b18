package com.lanrito.card.page.search.main.result.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

/**
 * @Description：单列搜索结果中的运营位图片，宽铺满（左右留边），高按图片比例
 */
public class SearchOperScRectVh extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView cover;

    public SearchOperScRectVh(ViewGroup parent) {
        super(parent, R.layout.page_search_oper_sc_rect_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        cover = (FrescoImageView) itemView.findViewById(R.id.fivCover);
        cover.setOnClickListener(this);
    }

    public void bindData(Oper oper) {
        if (oper == null || StringUtils.isEmpty(oper.getPic())) {
            ViewUtils.setGone(cover);
            return;
        }
        ViewUtils.setVisible(cover);
        int margin = DensityUtils.dpToPx(getItemView().getContext(), 10);
        int width = ScreenConstants.screenWidthPx - margin * 2;
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = width;
        // 图片尺寸缺失时按 4:1 展示
        if (oper.getPicWidth() > 0 && oper.getPicHeight() > 0) {
            layoutParams.height = (int) (width * oper.getPicHeight() * 1.0f / oper.getPicWidth());
        } else {
            layoutParams.height = width / 4;
        }
        cover.setLayoutParams(layoutParams);
        cover.setImageUri(oper.getPic());
    }
}
