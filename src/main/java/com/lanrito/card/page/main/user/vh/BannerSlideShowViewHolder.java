/*
 * Shows a looping, auto-scrolling carousel of Oper images inside a recycler row and reports taps
 * and page changes to an OnBannerListener. onBindItemView must run before bind, because it creates
 * the ImagePageAdapter, sizes and configures the carousel, and registers this holder for page
 * changes. bind swaps in the new items and restarts auto scroll only when there is more than one
 * item. Tap positions are used as given, while selected pages are first passed through
 * getRealPosition.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;
import com.lanrito.card.page.main.user.bean.BannerSlideShowOper;
import com.lanrito.card.view.carouse.AutoScrollCarouselPageView;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.ArrayList;
import java.util.List;

public class BannerSlideShowViewHolder extends ExRvItemViewHolderBase implements ViewPager.OnPageChangeListener, OnItemViewClickListener {

    public BannerSlideShowViewHolder(ViewGroup parent, OnBannerListener listener) {
        super(parent, R.layout.page_user_center_banner_slide_show_vh);
        this.listener = listener;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////                   Views                           ////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    /** 轮播图 */
    private AutoScrollCarouselPageView carousel;
    private ImagePageAdapter<Oper> adapter;
    /** 图片高度 */
    private int bannerHeight = (int) ((float) (ScreenConstants.screenWidthPx - DensityUtils.dpToPx(CardApp.getAppContext(), 20.0F)) * 0.2111437f);
    /** 点击监听 */
    private OnBannerListener listener;

    @Override
    public void onBindItemView(View view) {
        carousel = (AutoScrollCarouselPageView) view.findViewById(R.id.ascpvBanner);

        //-- 图片加载适配器
        adapter = new ImagePageAdapter<>();
        // Images are requested at full screen width but at the reduced banner height, and
        // CENTER_CROP then fills that box.
        adapter.setImageSize(ScreenConstants.screenWidthPx, bannerHeight);
        adapter.setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        adapter.setPlaceholderRes(R.color.cp_cover_placeholder);
        adapter.setLoop(true); //循环播放
        adapter.setOnItemViewClickListener(this);

        //-- 初始化轮播图
        carousel.setViewPagerScrollDuration(800);
        carousel.setViewPagerInterval(3000);
        carousel.setViewPagerStopScrollWhenTouch(true);
        carousel.setViewPagerAdapter(adapter);
        // The cast requires the carousel's parent in the layout to be a FrameLayout; any other
        // parent throws ClassCastException here.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) carousel.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = bannerHeight;
        carousel.setLayoutParams(lp);
        // Without this registration onPageSelected never fires and onBannerSelected is never
        // reported.
        carousel.getViewPager().addOnPageChangeListener(this);
    }

    @Override
    public void onItemViewClick(int position, View clickView) {
        // Before onBindItemView the adapter is null, and with no listener a tap is simply dropped.
        if (listener != null && adapter != null) {
            Oper itemData = adapter.getItemAt(position);
            listener.onBannerClick(itemData, position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (listener != null && adapter != null) {
            // Unlike the tap path, the selected index is translated with getRealPosition before
            // lookup, so the listener receives the item index rather than the pager index.
            int realPos = adapter.getRealPosition(position);
            Oper itemData = adapter.getItemAt(realPos);
            listener.onBannerSelected(itemData, realPos);
        }
    }

    public void bind(BannerSlideShowOper bannerOper) {
        // A null holder or null list becomes an empty list, so the adapter is cleared instead of
        // keeping the previous banners.
        List<Oper> opers = bannerOper == null || bannerOper.getOpers() == null ? new ArrayList<Oper>() : bannerOper.getOpers();
        // Stopping before setItems lets the count check in stopAutoScroll see the old item count.
        stopAutoScroll();
        adapter.setItems(opers);
        // Re-attaching the adapter makes the carousel pick up the replaced item set.
        carousel.setViewPagerAdapter(adapter);
        if (adapter.getCount() > 1) {
            startAutoScroll();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void stopAutoScroll() {
        // Empty or single-banner carousels never start scrolling, so they are not stopped either;
        // startAutoScroll uses the same guard.
        if (adapter.getCount() > 1) {
            carousel.stopAutoScroll();
        }
    }

    public void startAutoScroll() {
        if (adapter.getCount() > 1) {
            carousel.startAutoScroll();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////                   各种点击事件接口                  ////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public interface OnBannerListener {

        /** Banner选中 */
        void onBannerSelected(Oper banner, int pos);

        /** Banner点击 */
        void onBannerClick(Oper banner, int pos);
    }
}
