package com.rentalor.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.R;

import java.util.WeakHashMap;

/**
 * 页面的根视图：顶部标题栏（左、中、右三块），其下是内容区；内容之上可以叠加几层视图，
 * 由下到上依次为 layer、标题栏、top/bottom、cover、float、overlay，同一层后加的在上面。
 * 标题栏在加入第一个视图时才显示，显示时内容区和 layer 让出标题栏的高度；
 * 标题栏的背景透明时（TitleBarAlphaHelper 渐变的标题），layer 从顶部开始，铺在标题栏下面。
 */
public class ExDecorView extends FrameLayout {

    private static final int LEVEL_CONTENT = 0;
    private static final int LEVEL_LAYER = 1;
    private static final int LEVEL_TITLE = 2;
    private static final int LEVEL_TOP = 3;
    private static final int LEVEL_COVER = 4;
    private static final int LEVEL_FLOAT = 5;
    private static final int LEVEL_OVERLAY = 6;

    private final WeakHashMap<View, Integer> levels = new WeakHashMap<View, Integer>();
    private final FrameLayout contentFrame;
    private final FrameLayout titleView;
    private final LinearLayout titleLeftView;
    private final LinearLayout titleMiddleView;
    private final LinearLayout titleRightView;
    private final int titleHeight;
    private View contentView;

    public ExDecorView(Context context) {
        super(context);
        titleHeight = dp(48);

        contentFrame = new FrameLayout(context);
        contentFrame.setId(R.id.ex_decor_content);
        addLevelView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), LEVEL_CONTENT);

        titleView = new FrameLayout(context);
        titleView.setVisibility(GONE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        titleLeftView = newTitleBlock(context, Gravity.CENTER_VERTICAL | Gravity.START);
        titleMiddleView = newTitleBlock(context, Gravity.CENTER);
        titleRightView = newTitleBlock(context, Gravity.CENTER_VERTICAL | Gravity.END);
        bar.addView(titleLeftView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        bar.addView(titleMiddleView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        bar.addView(titleRightView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleView.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight, Gravity.BOTTOM));
        addLevelView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP), LEVEL_TITLE);
    }

    private static LinearLayout newTitleBlock(Context context, int gravity) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.HORIZONTAL);
        block.setGravity(gravity);
        return block;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    //region content

    public void setContentView(View view) {
        setContentViewWithParams(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContentViewWithParams(View view, ViewGroup.LayoutParams params) {
        contentFrame.removeAllViews();
        contentView = view;
        if (view != null) {
            contentFrame.addView(view, params);
        }
    }

    /**
     * setContentView 设置的视图
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 内容区（放内容视图和内容 Fragment 的容器）
     */
    public FrameLayout getContentFrameView() {
        return contentFrame;
    }

    /**
     * 在页面上再加一个视图，叠在内容视图和 layer（CpHttpFrameVFragment 的页面）之上、标题栏之下，
     * 如页面底部浮着的购买栏
     */
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        addLevelView(view, params, LEVEL_LAYER);
    }

    //endregion

    //region layers

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable background = titleView.getBackground();
        boolean titleOverLayers = background != null && background.getOpacity() != PixelFormat.OPAQUE;
        for (int i = 0; i < getChildCount(); i++) {
            if (Integer.valueOf(LEVEL_LAYER).equals(levels.get(getChildAt(i)))) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).topMargin = titleView.getVisibility() == VISIBLE && !titleOverLayers ? titleHeight : 0;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addLayerView(View view, ViewGroup.LayoutParams params) {
        addLevelView(view, params, LEVEL_LAYER);
    }

    public void addTopView(View view, ViewGroup.LayoutParams params) {
        addLevelView(view, params, LEVEL_TOP);
    }

    public void addBottomView(View view, ViewGroup.LayoutParams params) {
        addLevelView(view, params, LEVEL_TOP);
    }

    public void addCoverView(View view, ViewGroup.LayoutParams params) {
        addLevelView(view, params, LEVEL_COVER);
    }

    public void addFloatView(View view, ViewGroup.LayoutParams params) {
        addLevelView(view, params, LEVEL_FLOAT);
    }

    public void addOverlayView(View view, ViewGroup.LayoutParams params) {
        addLevelView(view, params, LEVEL_OVERLAY);
    }

    private void addLevelView(View view, ViewGroup.LayoutParams params, int level) {
        levels.put(view, level);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            Integer childLevel = levels.get(getChildAt(i));
            if ((childLevel == null ? LEVEL_FLOAT : childLevel) <= level) {
                index = i + 1;
            }
        }
        super.addView(view, index, params);
    }

    //endregion

    //region title

    public FrameLayout getTitleView() {
        return titleView;
    }

    public LinearLayout getTitleMiddleView() {
        return titleMiddleView;
    }

    /**
     * 显示标题栏，内容区从标题栏下方开始
     */
    public void setupTitleBar() {
        if (titleView.getVisibility() == VISIBLE) {
            return;
        }
        titleView.setVisibility(VISIBLE);
        LayoutParams lp = (LayoutParams) contentFrame.getLayoutParams();
        lp.topMargin = titleHeight;
        contentFrame.setLayoutParams(lp);
    }

    /**
     * 标题栏整体换成 view
     */
    public void addTitleView(View view, ViewGroup.LayoutParams params) {
        setupTitleBar();
        titleView.addView(view, params);
    }

    public void addTitleLeftView(View view, ViewGroup.LayoutParams params) {
        setupTitleBar();
        titleLeftView.addView(view, params);
    }

    public void addTitleMiddleView(View view, ViewGroup.LayoutParams params) {
        setupTitleBar();
        titleMiddleView.addView(view, params);
    }

    public void addTitleRightView(View view, ViewGroup.LayoutParams params) {
        setupTitleBar();
        titleRightView.addView(view, params);
    }

    public ImageView addTitleLeftImageView(int resId, OnClickListener listener) {
        ImageView view = newTitleImageView(resId, listener);
        addTitleLeftView(view, new LinearLayout.LayoutParams(titleHeight, LayoutParams.MATCH_PARENT));
        return view;
    }

    public ImageView addTitleRightImageView(int resId, OnClickListener listener) {
        ImageView view = newTitleImageView(resId, listener);
        addTitleRightView(view, new LinearLayout.LayoutParams(titleHeight, LayoutParams.MATCH_PARENT));
        return view;
    }

    public TextView addTitleRightTextView(CharSequence text, OnClickListener listener) {
        TextView view = newTitleTextView(text, 15);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(listener);
        addTitleRightView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public TextView addTitleMiddleTextView(CharSequence text) {
        TextView view = newTitleTextView(text, 17);
        view.setSingleLine(true);
        view.setEllipsize(android.text.TextUtils.TruncateAt.END);
        addTitleMiddleView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private ImageView newTitleImageView(int resId, OnClickListener listener) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageResource(resId);
        view.setOnClickListener(listener);
        return view;
    }

    private TextView newTitleTextView(CharSequence text, int textSizeSp) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(getResources().getColor(R.color.ex_title_text));
        view.setText(text);
        return view;
    }

    //endregion
}
