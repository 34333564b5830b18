/*
 * Builds one tab item as a FrameLayout that stacks a bottom-aligned title, lazily created Fresco
 * icon views, an optional looping Lottie animation and a count-or-dot badge, and turns touches
 * into tab callbacks. The view registers itself as its own touch listener, so an externally
 * supplied listener runs first and the rest goes to a GestureDetector. The detector reports single
 * taps, double taps and long presses to a TabActionListener. Icon URLs from setIcons decide which
 * child views exist, and setActionSelected and setHomeState then switch them by alpha or by
 * animation. Every method first asks PatchProxy with changeQuickRedirect, and when the result
 * isSupported it returns that result in place of its own body.
 */
package com.lanrito.card.page.main.act.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class MainTabActionView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Shared by every PatchProxy.proxy call in this class; the inner gesture listener declares its
     * own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses which of selectedIconView and normalIconView shows in the three-icon layout; it is
     * read by updateSelectedVisuals and written only by setHomeState.
     */
    private boolean homeState;
    private GestureDetector gestureDetector;
    /**
     * Holds the listener passed to the overridden setOnTouchListener, because the real touch
     * listener slot is taken by this view itself; onTouch consults it before the gesture detector.
     */
    private View.OnTouchListener userTouchListener;
    private TextView titleView;
    private LottieAnimationView lottieView;
    private TabActionListener listener;
    /**
     * The first three are built together by ensureGreatViews and the last two separately; each
     * stays null until its URL makes it needed, and none is ever removed.
     */
    private FrescoImageView greatBgIconView, normalIconView, selectedIconView, iconView, secondIconView;
    private CpTextView redTipView;
    /**
     * Kept at zero or above by setRedTipNum.
     */
    private int redTipNum;
    /**
     * True shows the count as text on a resource background, false a plain dot with no text.
     */
    private boolean redTipNumStyle;
    private String selectedUrl;
    private String normalUrl;
    private String greatBgUrl;
    private String iconUrl;
    private String secondIconUrl;
    /**
     * Read when icon layout params are built, so it must be set before icons or the Lottie view
     * are added, because views already added keep their old params; touch handling and title
     * visibility read it live.
     */
    private int iconType;
    /**
     * One-shot flag: the next single tap also fires the double-tap callback and then clears it.
     */
    private boolean needToRefreshPage;
    /**
     * Written only by updateRedTip, as 1 for the dot and 2 for the number style; it stays 0 until
     * a positive count is shown, and it is passed to onTabClick.
     */
    private int redTipStyleType = 0;

    public static interface TabActionListener {
        public void onTabDoubleTap(View view);

        /**
         * performTabClick passes singleTap as true, while a real tap from the gesture detector
         * passes false.
         */
        public void onTabClick(View view, boolean singleTap, int redTipStyle);

        public void onTabLongPress(View view);
    }

    /**
     * Private, so instances come from create, which also adds the title.
     */
    private MainTabActionView(@NonNull Context context) {
        super(context);
        initGestures(context);
        setOnClickListener(this);
    }

    /**
     * The title is added right after construction, so it is always child 0; ensureIconView,
     * ensureGreatViews and ensureSecondIconView insert at index 1 or 2 on that basis, drawing
     * icons above the title.
     */
    public static MainTabActionView create(@NonNull Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11313,
                new Class[]{Context.class}, MainTabActionView.class);
        if (result.isSupported)
            return (MainTabActionView) result.result;
        MainTabActionView mainTabActionView = new MainTabActionView(context);
        mainTabActionView.initTitle();
        return mainTabActionView;
    }

    private void initGestures(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 11314, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onDoubleTap(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11353,
                        new Class[]{MotionEvent.class}, boolean.class);
                if (result.isSupported)
                    return (Boolean) result.result;
                return fireDoubleTap();
            }

            public void onLongPress(MotionEvent e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11354,
                        new Class[]{MotionEvent.class}, void.class).isSupported) {
                    return;
                }
                fireLongPress();
            }

            // This runs on the first tap's up without waiting for the double-tap timeout, so a
            // double tap reaches the listener as onTabClick followed by onTabDoubleTap.
            public boolean onSingleTapUp(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11355,
                        new Class[]{MotionEvent.class}, boolean.class);
                if (result.isSupported)
                    return (Boolean) result.result;
                fireSingleTap();
                // With needToRefreshPage set, one tap gives onTabClick and then onTabDoubleTap;
                // the flag is cleared so the next tap gives only onTabClick.
                if (needToRefreshPage) {
                    fireDoubleTap();
                    needToRefreshPage = false;
                }
                return true;
            }
        });

        // super is required here: the overridden setOnTouchListener would only store this view in
        // userTouchListener, and onTouch would then call itself without end.
        super.setOnTouchListener(this);
    }

    /**
     * Does not replace the internal listener; it only sets the listener onTouch asks first.
     */
    public void setOnTouchListener(View.OnTouchListener l) {
        userTouchListener = l;
    }

    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 11315,
                new Class[]{View.class, MotionEvent.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        // If the external listener returns true, the detector never sees that event, so that touch
        // can produce no tab callback.
        boolean ret = userTouchListener != null ? userTouchListener.onTouch(v, event) : false;
        if (ret) {
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 11316,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        // Rejecting only the down gesture is enough, because a view that returns false for the
        // down receives none of the later events of that gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Type 1 icons are 84dp tall and reach the top area, so presses there are accepted.
            if (1 == iconType)
                return super.dispatchTouchEvent(event);
            // Unless the icon type is 1, a press starting in the top 36dp is not taken
            if ((int) event.getY() <= DensityUtils.dpToPx(getContext(), 36.0F) || !super.dispatchTouchEvent(event))
                return false;
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only logs; tab actions come from the gesture callbacks, not from this click handler.
     */
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11317, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        if (Log2.isEnabled())
            Log2.logInfo(getLogTag(), "onRankClick......");
    }

    public void setListener(TabActionListener listener) {
        this.listener = listener;
    }

    /**
     * A programmatic click that reaches the listener with singleTap true and the current badge
     * style, bypassing the gesture detector and needToRefreshPage.
     */
    public void performTabClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11318, new Class[0], void.class).isSupported) {
            return;
        }
        if (listener != null)
            listener.onTabClick(this, true, redTipStyleType);
    }

    public void setActionTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 11319, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (titleView != null)
            titleView.setText(title);
    }

    public void setActionTitleColorStateResId(int colorStateResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(colorStateResId)}, this, changeQuickRedirect, false, 11320,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        TextViewUtils.setTextColorResource(titleView, colorStateResId);
    }

    /**
     * Sets the drawable as the title's top compound drawable, 2dp above the text through the
     * padding set in createTitleView.
     */
    public void setActionIconResId(int iconId) {
        if (PatchProxy.proxy(new Object[]{new Integer(iconId)}, this, changeQuickRedirect, false, 11321,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        TextViewUtils.setTopDrawableResource(titleView, iconId);
    }

    /**
     * The three-icon layout is used only when greatBgIconUrl, normalIconUrl and selectedIconUrl
     * are all non-empty; otherwise only iconView is created, and only for a non-empty bnt. When
     * the three-icon layout is not chosen, greatBgUrl, normalUrl and selectedUrl keep their
     * earlier values.
     */
    public void setIcons(String bnt, String bntSecond, String greatBgIconUrl,
                         String normalIconUrl, String selectedIconUrl) {
        if (PatchProxy.proxy(new Object[]{bnt, bntSecond, greatBgIconUrl, normalIconUrl, selectedIconUrl}, this,
                changeQuickRedirect, false, 11322,
                new Class[]{String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        iconUrl = bnt;
        if (StringUtils.isEmpty(greatBgIconUrl) || StringUtils.isEmpty(normalIconUrl) ||
                StringUtils.isEmpty(selectedIconUrl)) {
            if (!StringUtils.isEmpty(iconUrl))
                ensureIconView();
        } else {
            this.greatBgUrl = greatBgIconUrl;
            this.normalUrl = normalIconUrl;
            this.selectedUrl = selectedIconUrl;
            // Builds the views only on the first call; the loads that follow refresh the URLs on
            // every call.
            ensureGreatViews();
            greatBgIconView.setImageUriByLp(greatBgUrl);
            normalIconView.setImageUriByLp(normalUrl);
            selectedIconView.setImageUriByLp(selectedUrl);
        }
        // Runs in both branches, so an iconView created by an earlier call is reloaded with the
        // current bnt even in the three-icon layout.
        if (iconView != null)
            iconView.setImageUriByLp(iconUrl);
        secondIconUrl = bntSecond;
        if (!StringUtils.isEmpty(secondIconUrl))
            ensureSecondIconView();
        if (secondIconView != null)
            secondIconView.setImageUriByLp(secondIconUrl);
    }

    /**
     * Appended after every existing child, so it draws on top; its size comes from
     * getTabFrescoImageViewLlp, so it follows iconType at the time of the call. It loops until
     * stopped.
     */
    public void initLottieView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11323, new Class[0], void.class).isSupported) {
            return;
        }
        lottieView = new LottieAnimationView(getContext());
        addView(lottieView, getTabFrescoImageViewLlp());
        lottieView.setImageAssetsFolder("maintabImages/images/");
        lottieView.setAnimation("maintabImages/data.json");
        lottieView.loop(true);
        lottieView.playAnimation();
    }

    /**
     * Only bnt and bntSecond count. For example, three-icon URLs with empty bnt and bntSecond give
     * false, so updateSelectedVisuals skips its three-icon branch entirely.
     */
    public boolean hasIconUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11324, new Class[0],
                boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        if (StringUtils.isEmpty(iconUrl) && StringUtils.isEmpty(secondIconUrl))
            return false;
        return true;
    }

    /**
     * Applies the visuals again for the current selected flag, such as after setIcons or
     * setIconType have changed what should show.
     */
    public void refreshSelectedState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11325, new Class[0], void.class).isSupported) {
            return;
        }
        setActionSelected(isSelected());
    }

    /**
     * View.setSelected also passes the state to the children, so a color state list on the title
     * follows it; the alpha changes then come from updateSelectedVisuals.
     */
    public void setActionSelected(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                11326, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        setSelected(isSelected);
        updateSelectedVisuals(isSelected);
    }

    public void setRedTipNumStyle(boolean numStyle) {
        if (PatchProxy.proxy(new Object[]{new Byte(numStyle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                11327, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        redTipNumStyle = numStyle;
        // With no badge view yet, only the flag is stored; setRedTipNum applies it later.
        if (redTipView != null)
            updateRedTip(redTipNumStyle, redTipNum);
    }

    public void setRedTipNum(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 11328,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Negative counts become 0, which leads updateRedTip to hide the badge.
        if (num < 0)
            num = 0;
        redTipNum = num;
        // The badge view is created even for 0, and is then hidden by updateRedTip.
        ensureRedTipView();
        updateRedTip(redTipNumStyle, num);
    }

    public void setNeedToRefreshPage(boolean flag) {
        needToRefreshPage = flag;
    }

    public boolean hasRedTip() {
        // Reads the stored count, which hideRedTip does not clear.
        return (redTipNum > 0);
    }

    /**
     * Only stores the type; nothing is laid out again.
     */
    public void setIconType(int type) {
        iconType = type;
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11329, new Class[0], void.class).isSupported) {
            return;
        }
        titleView = createTitleView();
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameMatchWidthParams();
        // Gravity.BOTTOM keeps the title at the bottom edge below any icon views.
        params.gravity = Gravity.BOTTOM;
        addView(titleView, params);
    }

    private CpTextView createTitleView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11330, new Class[0],
                CpTextView.class);
        if (result.isSupported)
            return (CpTextView) result.result;
        CpTextView titleView = new CpTextView(getContext());
        titleView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        titleView.setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 4.0F));
        titleView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 2.0F));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        titleView.setSingleLine();
        titleView.setLines(1);
        return titleView;
    }

    private void ensureIconView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11331, new Class[0], void.class).isSupported) {
            return;
        }
        if (iconView == null) {
            iconView = createFrescoImageView();
            // Index 1 puts the icon directly after the title, so it draws above the title.
            addView(iconView, 1, getTabFrescoImageViewLlp());
        }
    }

    private void ensureGreatViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11332, new Class[0], void.class).isSupported) {
            return;
        }
        if (greatBgIconView == null) {
            greatBgIconView = createFrescoImageView();
            // Index 1 puts the background directly after the title; normalIconView and
            // selectedIconView are appended, so both draw over the background.
            addView(greatBgIconView, 1, getTabFrescoGreatViewLlp());
            greatBgIconView.setImageUriByLp(greatBgUrl);

            normalIconView = createFrescoImageView();
            addView(normalIconView, getTabFrescoGreatViewLlpRe());
            normalIconView.setFrescoScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            normalIconView.setImageUriByLp(normalUrl);

            selectedIconView = createFrescoImageView();
            addView(selectedIconView, getTabFrescoGreatViewLlpRe());
            selectedIconView.setFrescoScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            selectedIconView.setImageUriByLp(selectedUrl);
            // Starts at half scale to match the end state of the leave-home animation in
            // setHomeState; its alpha is set later by updateSelectedVisuals.
            selectedIconView.setScaleX(0.5f);
            selectedIconView.setScaleY(0.5f);
        }
    }

    private void ensureSecondIconView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11333, new Class[0], void.class).isSupported) {
            return;
        }
        if (secondIconView == null) {
            secondIconView = createFrescoImageView();
            // Order becomes title, iconView, secondIconView when iconView exists, and title,
            // secondIconView otherwise.
            int index = 1;
            if (iconView != null) {
                index = 2;
            }
            addView(secondIconView, index, getTabFrescoImageViewLlp());
        }
    }

    private FrescoImageView createFrescoImageView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11334, new Class[0],
                FrescoImageView.class);
        if (result.isSupported)
            return (FrescoImageView) result.result;
        FrescoImageView frescoImageView = new FrescoImageView(getContext());
        frescoImageView.setWindowVisibilityChangedAutoDetach(false);
        frescoImageView.initDefault();
        // Fade-in is off so that images appear at once when alpha switches a view on.
        frescoImageView.setFrescoScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        frescoImageView.setFadeIn(false);
        return frescoImageView;
    }

    private FrameLayout.LayoutParams getTabFrescoImageViewLlp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11335, new Class[0],
                FrameLayout.LayoutParams.class);
        if (result.isSupported)
            return (FrameLayout.LayoutParams) result.result;
        FrameLayout.LayoutParams params = null;
        // Reads iconType at call time, so an icon added before setIconType keeps the params of the
        // old type.
        if (1 == iconType) {
            // The width is MATCH_PARENT. Type 1 gets an 84dp tall icon with no bottom
            // margin, type 2 a 44dp icon 2dp above the bottom, and any other type a 24dp icon 19dp
            // above the bottom, leaving room for the title.
            params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 84.0F));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (2 == iconType) {
            params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 44.0F));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = DensityUtils.dpToPx(getContext(), 2.0F);
        } else {
            params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 24.0F));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.bottomMargin = DensityUtils.dpToPx(getContext(), 19.0F);
        }
        return params;
    }

    private FrameLayout.LayoutParams getTabFrescoGreatViewLlp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11336, new Class[0],
                FrameLayout.LayoutParams.class);
        if (result.isSupported)
            return (FrameLayout.LayoutParams) result.result;
        // 36dp tall and bottom-aligned with a 6dp bottom margin, so it spans 6dp to 42dp above the
        // tab's bottom edge.
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 36.0F));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtils.dpToPx(getContext(), 6.0F);
        params.bottomMargin = params.topMargin;
        return params;
    }

    private FrameLayout.LayoutParams getTabFrescoGreatViewLlpRe() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11337, new Class[0],
                FrameLayout.LayoutParams.class);
        if (result.isSupported)
            return (FrameLayout.LayoutParams) result.result;
        // 20dp tall with a 14dp bottom margin, spanning 14dp to 34dp above the bottom, which
        // centers it at 24dp, the same center as the 36dp background.
        FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 20.0F));
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtils.dpToPx(getContext(), 14.0F);
        params.bottomMargin = params.topMargin;
        return params;
    }

    private void ensureRedTipView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11338, new Class[0], void.class).isSupported) {
            return;
        }
        if (redTipView == null) {
            redTipView = new CpTextView(getContext());
            redTipView.setTextColor(Color.WHITE);
            redTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
            redTipView.setGravity(Gravity.CENTER);
            // Wrap-content params appended last so the badge draws over every icon; updateRedTip
            // later sets its gravity, size and margins.
            FrameLayout.LayoutParams params = LayoutParamsUtils.createFrameWrapParams();
            addView(redTipView, params);
        }
    }

    private void updateSelectedVisuals(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                11339, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Worked case: selected, with three-icon views and homeState false, shows the background
        // if greatBgUrl is set, shows normalIconView and hides selectedIconView, secondIconView
        // and the title; iconView keeps its current alpha.
        if (hasIconUrl()) {
            if (isSelected) {
                if (null != greatBgIconView) {
                    setViewAlpha(secondIconView, false);
                    setViewAlpha(greatBgIconView, !StringUtils.isEmpty(greatBgUrl));
                    setViewAlpha(selectedIconView, homeState);
                    setViewAlpha(normalIconView, !homeState);
                    ViewUtils.setInvisible(titleView);
                } else if (StringUtils.isEmpty(iconUrl)) {
                    ViewUtils.setVisible(titleView);
                    setViewAlpha(iconView, false);
                    setViewAlpha(greatBgIconView, false);
                    setViewAlpha(selectedIconView, false);
                    setViewAlpha(normalIconView, false);
                    setViewAlpha(secondIconView, !StringUtils.isEmpty(secondIconUrl));
                } else {
                    ViewUtils.setVisible(titleView);
                    setViewAlpha(greatBgIconView, false);
                    setViewAlpha(selectedIconView, false);
                    setViewAlpha(normalIconView, false);
                    setViewAlpha(iconView, true);
                    setViewAlpha(secondIconView, false);
                }
            } else {
                ViewUtils.setVisible(titleView);
                setViewAlpha(greatBgIconView, false);
                setViewAlpha(selectedIconView, false);
                setViewAlpha(normalIconView, false);
                // Unselected prefers the second icon: a non-empty secondIconUrl hides iconView
                // even when iconUrl is set.
                if (StringUtils.isEmpty(secondIconUrl)) {
                    setViewAlpha(secondIconView, false);
                    setViewAlpha(iconView, !StringUtils.isEmpty(iconUrl));
                } else {
                    setViewAlpha(secondIconView, true);
                    setViewAlpha(iconView, false);
                }
            }
        } else {
            setViewAlpha(secondIconView, false);
            setViewAlpha(iconView, false);
        }
        // This overrides every title choice above: only iconType 0 shows the title, and any other
        // type hides it, even where a branch just made it visible.
        if (iconType == 0) {
            ViewUtils.setVisible(titleView);
        } else {
            ViewUtils.setInvisible(titleView);
        }
    }

    public void setHomeState(boolean isHome) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHome ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                11340, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Does nothing until ensureGreatViews has run, and homeState is then left unchanged too.
        if (greatBgIconView == null || normalIconView == null || selectedIconView == null)
            return;
        // Animates only on a real change. Rotation targets are absolute, so from 0 the first
        // switch to home turns -360 degrees, and each later switch covers 720 degrees (from -360
        // to 360 and back) over 400ms.
        if (homeState != isHome) {
            if (isHome) {
                selectedIconView.animate().alpha(1.0f).rotation(-360.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400L).start();
                normalIconView.animate().alpha(0.0f).scaleX(0.5f).scaleY(0.5f).setDuration(400L).start();
            } else {
                selectedIconView.animate().alpha(0.0f).rotation(360.0f).scaleX(0.5f).scaleY(0.5f).setDuration(400L).start();
                normalIconView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(400L).start();
            }
        }
        // Stored after the animations so updateSelectedVisuals picks the matching icon when it
        // next runs.
        homeState = isHome;
    }

    public void setTabImage(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 11341,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // iconView exists only after setIcons was given a non-empty first URL.
        iconView.setImageResId(resId);
    }

    private void setViewAlpha(FrescoImageView view, boolean visible) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                11342, new Class[]{FrescoImageView.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Null views are skipped, so callers can pass views that have not been created yet. Alpha
        // is used in place of visibility, which keeps the view laid out and lets setHomeState
        // animate it.
        if (view != null) {
            float alpha = visible ? 1.0f : 0.0f;
            if (view.getAlpha() != alpha) {
                view.setAlpha(alpha);
            }
        }
    }

    private void updateRedTip(boolean numStyle, int num) {
        if (PatchProxy.proxy(new Object[]{new Byte(numStyle ? (byte) 1 : (byte) 0), new Integer(num)}, this,
                changeQuickRedirect, false, 11343, new Class[]{boolean.class, int.class}, void.class).isSupported) {
            return;
        }
        if (redTipView == null)
            return;
        if (num > 0) {
            FrameLayout.LayoutParams params = (LayoutParams) redTipView.getLayoutParams();
            if (numStyle) {
                // For example, 7 shows "7" and 150 shows "99+".
                if (num > 99) {
                    redTipView.setText("99+");
                } else {
                    redTipView.setText(String.valueOf(num));
                }
                ViewUtils.setBackground(redTipView, getResources().getDrawable(R.drawable.shape_shitu_user_menut_item_num_bg));
                // With CENTER gravity, FrameLayout moves the badge right by leftMargin and down by
                // topMargin from the center: 12dp and 5dp here, and 10dp and 3dp for the dot.
                params.gravity = Gravity.CENTER;
                params.topMargin = DensityUtils.dpToPx(getContext(), 5.0F);
                params.leftMargin = DensityUtils.dpToPx(getContext(), 12.0F);
                params.height = DensityUtils.dpToPx(getContext(), 13.0F);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                redTipView.setPadding(DensityUtils.dpToPx(getContext(), 4.0F), 0, DensityUtils.dpToPx(getContext(), 4.0F), 0);
                redTipStyleType = 2;
            } else {
                redTipView.setText("");
                // The shape is OVAL, so the drawable's round outline comes from its bounds; a 10dp
                // square gives a circle, and the corner radius has no effect on it.
                ViewUtils.setBackground(redTipView, createRedDotDrawable(2.5F));
                params.gravity = Gravity.CENTER;
                params.topMargin = DensityUtils.dpToPx(getContext(), 3.0F);
                params.leftMargin = DensityUtils.dpToPx(getContext(), 10.0F);
                params.width = DensityUtils.dpToPx(getContext(), 10.0F);
                params.height = params.width;
                redTipStyleType = 1;
            }
            redTipView.requestLayout();
            ViewUtils.setVisible(redTipView);
        } else {
            hideRedTip();
        }
    }

    public void hideRedTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11344, new Class[0], void.class).isSupported) {
            return;
        }
        if (redTipView == null)
            return;
        // INVISIBLE keeps the badge's space. The text and background are cleared, while redTipNum
        // and redTipStyleType are left as they were.
        ViewUtils.setInvisible(redTipView);
        redTipView.setText("");
        ViewUtils.setBackground(redTipView, (Drawable) null);
    }

    /**
     * Static, and returns a new drawable on each call, so the instance is not shared between
     * views; the fill color is a fixed ARGB int.
     */
    public static GradientDrawable createRedDotDrawable(float radius) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(radius)}, null, changeQuickRedirect, true, 11345,
                new Class[]{float.class}, GradientDrawable.class);
        if (result.isSupported)
            return (GradientDrawable) result.result;
        android.graphics.drawable.GradientDrawable bgdw = new android.graphics.drawable.GradientDrawable();
        bgdw.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        bgdw.setColor(-56800);
        bgdw.setCornerRadius(radius);
        return bgdw;
    }

    private boolean fireSingleTap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11346, new Class[0],
                boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        // The returned value is what onDoubleTap gives back to the detector; it is false only when
        // no listener is set.
        if (listener == null)
            return false;
        listener.onTabClick(this, false, redTipStyleType);
        return true;
    }

    private void fireLongPress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11347, new Class[0], void.class).isSupported) {
            return;
        }
        if (listener != null)
            listener.onTabLongPress(this);
    }

    private boolean fireDoubleTap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11348, new Class[0],
                boolean.class);
        if (result.isSupported)
            return (Boolean) result.result;
        if (listener == null)
            return false;
        listener.onTabDoubleTap(this);
        return true;
    }

    private String getLogTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11349, new Class[0],
                String.class);
        // Uses the runtime class's simple name unless the redirect supplies a tag.
        return result.isSupported ? (String) result.result : getClass().getSimpleName();
    }
}
