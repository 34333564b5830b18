package com.lanrito.card.view.carouse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;

/**
 * A view pager of pages (banner images) with a row of dot indicators at its bottom. The dots
 * follow the adapter's real page count, so a looping adapter still shows one dot per page.
 */
public class CarouselPageView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private PagerAdapter adapter;

    public CarouselPageView(Context context) {
        this(context, null);
    }

    public CarouselPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(this);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        rebuildIndicators();
    }

    public PagerAdapter getViewPagerAdapter() {
        return adapter;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewPager getInnerViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    protected LinearLayout getIndicatorLayout() {
        return indicatorLayout;
    }

    /**
     * Tells the pager the adapter's data changed and rebuilds the dots.
     */
    public void notifyDataSetChanged2() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        rebuildIndicators();
    }

    /**
     * Shows the dots only when there is more than one page to move between.
     */
    public void updateIndicatorVisibility() {
        indicatorLayout.setVisibility(getRealCount() > 1 ? VISIBLE : GONE);
    }

    public void refreshAll() {
        notifyDataSetChanged2();
        updateIndicatorVisibility();
    }

    protected int getRealCount() {
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof ImagePageAdapter) {
            return ((ImagePageAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    protected int getRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    protected void rebuildIndicators() {
        indicatorLayout.removeAllViews();
        int count = getRealCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            if (adapter instanceof ImagePageAdapter) {
                dot.setImageResource(((ImagePageAdapter) adapter).getIndicatorDrawable(i));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
        selectIndicator(getRealPosition(viewPager.getCurrentItem()));
    }

    protected void selectIndicator(int realPosition) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setSelected(i == realPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectIndicator(getRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
