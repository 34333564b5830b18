package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签条：每页一个文字标签（页标题），选中的标签下方画指示条，随翻页滑动。
 * 标签可平分宽度（setShouldExpand），否则可横向滚动。
 */
public class TabStripIndicator extends HorizontalScrollView {

    /**
     * 标签被点击
     */
    public interface OnTabItemClickListener {
        void onTabItemClick(View view, int index);
    }

    /**
     * 自定义的标签视图
     */
    public interface TabView {
        void setSelected(boolean selected);

        void setImageUrls(String normalUrl, String selectedUrl);

        View getView();
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final PageListener pageListener = new PageListener();

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabItemClickListener onTabItemClickListener;

    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private boolean shouldExpand;
    private boolean needPageSelectedInvalidate = true;
    private boolean indicatorRoundRect;
    private int indicatorHeight;
    private int indicatorFixWidth;
    private int indicatorMarginBottom;
    private int underlineHoriPadding;
    private int tabPaddingLeftRight;
    private int textSizePx;
    private int colorTabTextSelected = 0xFF333333;
    private int colorTabTextDefault = 0xFF999999;
    private Typeface textTypeface;

    public TabStripIndicator(Context context) {
        this(context, null);
    }

    public TabStripIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPaddingLeftRight = dp(12);
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indicatorPaint.setColor(0xFFFF4A3A);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        selectedPosition = currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * 按适配器的页标题重建标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        updateTabStyles();
        requestLayout();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
                if (onTabItemClickListener != null) {
                    onTabItemClickListener.onTabItemClick(v, position);
                }
            }
        });
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                tab.setTypeface(textTypeface);
                tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
                tab.setTextColor(i == selectedPosition ? colorTabTextSelected : colorTabTextDefault);
            }
            child.setSelected(i == selectedPosition);
        }
    }

    /**
     * 选中第 position 个标签（同时翻到该页）
     */
    public void setCurrentPosition(int position) {
        selectedPosition = currentPosition = position;
        currentPositionOffset = 0;
        if (pager != null && pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, false);
        }
        updateTabStyles();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        if (indicatorFixWidth > 0) {
            float center = (left + right) / 2f;
            left = center - indicatorFixWidth / 2f;
            right = center + indicatorFixWidth / 2f;
        } else {
            left += underlineHoriPadding;
            right -= underlineHoriPadding;
        }
        float bottom = getHeight() - indicatorMarginBottom;
        indicatorRect.set(left, bottom - indicatorHeight, right, bottom);
        if (indicatorRoundRect) {
            canvas.drawRoundRect(indicatorRect, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
        } else {
            canvas.drawRect(indicatorRect, indicatorPaint);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (position >= tabsContainer.getChildCount()) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        int target = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        smoothScrollTo(Math.max(target, 0), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (tabsContainer.getChildCount() > position) {
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            if (needPageSelectedInvalidate) {
                updateTabStyles();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

    //region setters

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.onTabItemClickListener = listener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * 选中页变化时是否更新标签的文字颜色
     */
    public void setNeedPageSelectedInvalidate(boolean need) {
        this.needPageSelectedInvalidate = need;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int heightPx) {
        this.indicatorHeight = heightPx;
        invalidate();
    }

    public void setIndicatorRoundRect(boolean roundRect) {
        this.indicatorRoundRect = roundRect;
        invalidate();
    }

    /**
     * 指示条固定宽度（像素），0 表示与标签同宽
     */
    public void setIndicatorFixWidth(int widthPx) {
        this.indicatorFixWidth = widthPx;
        invalidate();
    }

    public void setIndicatorMarginBottom(int marginPx) {
        this.indicatorMarginBottom = marginPx;
        invalidate();
    }

    /**
     * 指示条与标签同宽时两端各缩进的距离（像素）
     */
    public void setUnderlineHoriPadding(int paddingPx) {
        this.underlineHoriPadding = paddingPx;
        invalidate();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    /**
     * 标签文字大小（像素）
     */
    public void setTextSize(int textSizePx) {
        this.textSizePx = textSizePx;
        updateTabStyles();
    }

    public void setTextTypeface(Typeface typeface) {
        this.textTypeface = typeface;
        updateTabStyles();
    }

    public void setColorTabTextSelected(int color) {
        this.colorTabTextSelected = color;
        updateTabStyles();
    }

    public void setColorTabTextDefault(int color) {
        this.colorTabTextDefault = color;
        updateTabStyles();
    }

    //endregion
}
