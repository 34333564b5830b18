/*
 * Banner row in a RecyclerView that shows a looping, auto-scrolling carousel of up to ten Oper
 * entries. onBindItemView builds the ImagePageAdapter and wires the carousel. bindOperList must
 * come after it: it sizes the banner from the first picture's aspect ratio, swaps the items and
 * restarts scrolling. Page selections and taps go to OnOperClickListener. Scrolling is paused in
 * onRecycled and resumed in onDetached, gated by isShown. The banner height is a static value
 * shared by every instance.
 */
package com.lanrito.card.page.main.home.newest;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.util.CollectionUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.card.view.carouse.AutoScrollCarouselPageView;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class HomeCardRollViewHolder extends ExRvItemViewHolderBase implements ViewPager.OnPageChangeListener, OnItemViewClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances and starts at 0.32 of the screen width, for example 345 on a 1080px
     * screen. Any bindOperList whose first item has valid picture sizes overwrites it, and later
     * binds without sizes reuse that value.
     */
    public static int bannerHeight = (int) (ScreenConstants.screenWidthPx * 0.32f);

    private OnOperClickListener listener;
    private AutoScrollCarouselPageView carouselView;
    private ImagePageAdapter<Oper> adapter;
    /**
     * resumeScroll only restarts scrolling while this is true; onDetached sets it to true and
     * onRecycled sets it to false.
     */
    private boolean isShown;

    public HomeCardRollViewHolder(ViewGroup parent, OnOperClickListener listener) {
        super(parent, R.layout.page_home_card_roll_vh);
        this.listener = listener;
    }

    @Override
    public void onBindItemView(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 11698, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{rootView}, this, changeQuickRedirect, false, 11698, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The adapter is created only here. bindOperList, startAutoScroll, stopAutoScroll and
        // pauseScroll dereference it without a null check, so this method must run before any of
        // them.
        adapter = new ImagePageAdapter<>();
        adapter.setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        adapter.setPlaceholderRes(R.color.cp_cover_placeholder);
        // With looping on, pager positions are turned back into list indexes with getRealPosition
        // in onPageSelected and resumeScroll.
        adapter.setLoop(true);
        adapter.setOnItemViewClickListener(this);

        carouselView = rootView.findViewById(R.id.ascpvBanner);
        carouselView.setViewPagerScrollDuration(800);
        carouselView.setViewPagerInterval(2000);
        carouselView.setViewPagerStopScrollWhenTouch(true);
        carouselView.setViewPagerAdapter(adapter);
        // Registering here is what makes onPageSelected fire and report the selected banner to the
        // listener.
        carouselView.getInnerViewPager().addOnPageChangeListener(this);
    }

    @Override
    public void onDetached() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11699, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11699, new Class[0], Void.TYPE);
            return;
        }
        super.onDetached();
        isShown = true;
        resumeScroll();
    }

    @Override
    public void onRecycled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11700, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11700, new Class[0], Void.TYPE);
            return;
        }
        super.onRecycled();
        isShown = false;
        pauseScroll();
    }

    /**
     * 添加操作位
     **/
    public void bindOper(HomeOper homeOper) {
        if (PatchProxy.isSupport(new Object[]{homeOper}, this, changeQuickRedirect, false, 11701, new Class[]{HomeOper.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{homeOper}, this, changeQuickRedirect, false, 11701, new Class[]{HomeOper.class}, Void.TYPE);
            return;
        }
        // A null HomeOper or a null list leaves the current banner untouched. An empty list does
        // reach bindOperList, which then collapses the banner.
        if (homeOper == null || homeOper.getOperList() == null) {
            return;
        }
        bindOperList(homeOper.getOperList());
    }

    public void bindOperList(List<Oper> opers) {
        if (PatchProxy.isSupport(new Object[]{opers}, this, changeQuickRedirect, false, 11702, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{opers}, this, changeQuickRedirect, false, 11702, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Keeps only the first ten items; a list of 14 is cut to indexes 0 to 9.
        if (CollectionUtils.size(opers) > 10) {
            opers = CollectionUtils.subList(opers, 0, 10);
        }

        Oper oper = CollectionUtils.isEmpty(opers) ? null : opers.get(0);
        // Height is screen width × picHeight / picWidth. For example, 1080px wide with a 750×300
        // picture gives 1080 × 0.4 = 432. A zero or negative size leaves the previous shared
        // value.
        if (oper != null && oper.getPicWidth() > 0 && oper.getPicHeight() > 0) {
            bannerHeight = (int) (ScreenConstants.screenWidthPx * (((float) oper.getPicHeight()) / oper.getPicWidth()));
        }
        adapter.setImageSize(ScreenConstants.screenWidthPx, bannerHeight);
        // Scrolling stops before the items change and restarts afterwards; both calls do nothing
        // when the adapter holds one item or none.
        stopAutoScroll();
        adapter.setItems(opers);
        // The adapter is set on the carousel again after its items change.
        carouselView.setViewPagerAdapter(adapter);
        startAutoScroll();

        ViewGroup.LayoutParams params = carouselView.getLayoutParams();
        // An empty list collapses the row to zero height. A non-empty list gets the computed
        // height and loses its background.
        if (CollectionUtils.isEmpty(opers)) {
            params.height = 0;
        } else {
            params.height = bannerHeight;
            carouselView.setBackground(null);
        }
        carouselView.setLayoutParams(params);
    }

    public void startAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11703, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11703, new Class[0], Void.TYPE);
            return;
        }
        // With a count of 0 or 1 the carousel stays still.
        if (adapter.getCount() > 1) {
            this.carouselView.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11704, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 11704, new Class[0], Void.TYPE);
            return;
        }
        if (adapter.getCount() > 1) {
            this.carouselView.stopAutoScroll();
        }
    }

    public int getCurrentPosition() {
        if(PatchProxy.isSupport(new Object[0], this , changeQuickRedirect, false, 11707, new Class[0], int.class)){
            return (int) PatchProxy.accessDispatch(new Object[0], this , changeQuickRedirect, false, 11707, new Class[0], int.class);
        }
        // Returns -1 if onBindItemView has not yet found the carousel.
        return carouselView == null ? -1 : carouselView.getCurrentItem();
    }

    @Override
    public void onItemViewClick(int position, View view) {
        if(PatchProxy.isSupport(new Object[]{position, view}, this , changeQuickRedirect, false, 11708, new Class[]{int.class, View.class}, void.class)){
            PatchProxy.accessDispatchVoid(new Object[]{position, view}, this , changeQuickRedirect, false, 11708, new Class[]{int.class, View.class}, void.class);
            return;
        }
        // The position comes from the adapter's click callback and is used as given, without
        // getRealPosition.
        if (listener == null || adapter == null) return;
        Oper oper = adapter.getItemAt(position);
        listener.onItemClick(oper, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if(PatchProxy.isSupport(new Object[]{position}, this , changeQuickRedirect, false, 11709, new Class[]{int.class}, void.class)){
            PatchProxy.accessDispatchVoid(new Object[]{position}, this , changeQuickRedirect, false, 11709, new Class[]{int.class}, void.class);
            return;
        }
        if (listener == null || adapter == null) return;
        // The pager position is mapped to a list index first, and the same index is reported to
        // the listener.
        position = adapter.getRealPosition(position);
        Oper oper = adapter.getItemAt(position);
        listener.onItemSelected(oper, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void resumeScroll() {
        if(PatchProxy.isSupport(new Object[0], this , changeQuickRedirect, false, 11710, new Class[0], void.class)){
            PatchProxy.accessDispatchVoid(new Object[0], this , changeQuickRedirect, false, 11710, new Class[0], void.class);
            return;
        }
        // Scrolling restarts only when the view exists, there is more than one item and isShown is
        // true. The listener below is still told about the current item whether or not scrolling
        // restarts.
        if (carouselView != null && adapter.getCount() > 1 && isShown) {
            this.carouselView.startAutoScroll();
        }
        if (listener != null && adapter != null) {
            int newPosition = adapter.getRealPosition(getCurrentPosition());
            Oper oper = adapter.getItemAt(newPosition);
            listener.onItemSelected(oper, newPosition);
        }
    }

    public void pauseScroll() {
        if(PatchProxy.isSupport(new Object[0], this , changeQuickRedirect, false, 11711, new Class[0], void.class)){
            PatchProxy.accessDispatchVoid(new Object[0], this , changeQuickRedirect, false, 11711, new Class[0], void.class);
            return;
        }
        // Unlike resumeScroll, this ignores isShown and stops any multi-item carousel.
        if (carouselView != null && adapter.getCount() > 1) {
            this.carouselView.stopAutoScroll();
        }
    }

    /**
     * onItemSelected fires on page changes and again on each resumeScroll, always with a list
     * index.
     */
    public interface OnOperClickListener {
        /**
         * banner单击回调
         */
        void onItemClick(Oper oper, int position);

        /**
         * banner滚动回调
         */
        void onItemSelected(Oper oper, int position);
    }

}
