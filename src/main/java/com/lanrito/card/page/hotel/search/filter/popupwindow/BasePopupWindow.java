/*
 * Base class for the filter drop-downs. It wraps a subclass view in a full-screen translucent
 * backdrop, shows it below an anchor view, and slides the content down while the backdrop fades
 * in. The main constructor runs the subclass hooks in a fixed order: createContentView, then
 * window setup, then bindEvents. showAsDropDown calls prepareData just before display.
 */
package com.lanrito.card.page.hotel.search.filter.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.page.hotel.search.filter.popup.FilterSelectListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePopupWindow<T> extends PopupWindow
{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前页面的activity
     */
    private Activity activity;

    /**
     * 当前视图
     */
    private View contentView;

    /**
     * 半透明背景容器
     */
    private FrameLayout backdrop;

    /**
     * 上下文
     */
    private Context context;
    /**
     * 筛选项
     */
    private List<T> items = new ArrayList<>();

    /**
     * 点击后的tab位置
     */
    private int tabIndex;

    /**
     * 选择回调
     */
    private FilterSelectListener callback;

    public BasePopupWindow(Context context, List<T> items, int tabIndex, FilterSelectListener callback)
    {
        this.context = context;
        this.items = items;
        this.tabIndex = tabIndex;
        this.callback = callback;

        // context must be an Activity, since it is cast here. The activity is later used for the
        // status bar height and the decor view.
        activity = (Activity)context;
        // createContentView runs inside this constructor, before the subclass constructor body and
        // its field initializers. It can rely only on the fields set above.
        contentView = createContentView();

        backdrop = new FrameLayout(this.context);
        backdrop.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 0x70000000 is translucent black, which dims the page behind the content.
        backdrop.setBackgroundColor(0x70000000);
        backdrop.setFocusable(true);
        backdrop.setFocusableInTouchMode(true);
        backdrop.addView(contentView);
        setContentView(backdrop);

        // setupWindow measures the backdrop, so the backdrop must already be the content view.
        // bindEvents comes last because subclasses attach listeners to views built in
        // createContentView.
        setupWindow();
        bindEvents();
    }

    /**
     * These constructors only reach PopupWindow and run none of the hooks. contentView, backdrop,
     * activity and callback stay null, and items keeps its empty list.
     */
    public BasePopupWindow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置PopupWindow参数
     */
    public void setupWindow()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9499, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // The window starts full-screen, and showAsDropDown may replace the height. The measure
        // call gives contentView a measured height, which sets the slide-in distance.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty ColorDrawable background, together with the outside-touchable flag, lets taps
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(0); // 取消动画
    }

    public void show(View anchor)
    {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 9500, new Class[]{View.class}, Void.TYPE).isSupported)
        {
            return;
        }
        showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor)
    {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 9501, new Class[]{View.class}, Void.TYPE).isSupported)
        {
            return;
        }
        // The soft keyboard is allowed but starts hidden, and the content resizes if the keyboard
        // appears.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // 加载数据
        prepareData();

        // On API 25 and up, the height is trimmed to the screen max size minus the anchor bottom
        // minus the status bar. Example: 2340 - 520 - 80 gives 1740. On API 24, the popup is
        // placed by hand at the anchor's bottom in window coordinates through showAtLocation and
        // update. Older versions use the default drop-down.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h =ScreenUtils.getMaxScreenSize(CardApp.getAppContext()) - rect.bottom - StatusBarHelper.getInstance().getStatusBarHeight(activity);
            setHeight(h);
            super.showAsDropDown(anchor);
        }else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int anchorHeight = anchor.getHeight();

            // 7.0系统特殊处理方案
            showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + anchorHeight);
            update();
        }else{
            super.showAsDropDown(anchor);
        }

        int height;
        // The slide distance is the content's measured height, or the window height when
        // measurement gave 0. The negative start offset makes the content drop in from above its
        // resting place.
        if (contentView.getMeasuredHeight() == 0)
        {
            height = getHeight();
        }
        else
        {
            height = contentView.getMeasuredHeight();
        }

        animateIn(context, -height);
    }

    @Override
    public void dismiss()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9502, new Class[0], Void.TYPE).isSupported)
        {
            return;
        }
        // Repeated calls do nothing once the popup is hidden, for example when both an outside tap
        // and a selection close it.
        if (isShowing())
        {
            super.dismiss();
        }
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * Returns the list given to the constructor itself, not a copy; it is null if the caller
     * passed null.
     */
    public List<T> getItems()
    {
        return items;
    }

    private void animateIn(Context context, int translate_y)
    {
        if (PatchProxy.proxy(new Object[]{context, new Integer(translate_y)}, this, changeQuickRedirect, false, 9503, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported)
        {
            return;
        }
        // Both animations last 300 ms and keep their end state. When the backdrop exists, the
        // content animation is attached with setAnimation and the backdrop fade is started. If
        // anything throws, the exception is printed and the popup stays shown without animation.
        try
        {
            // 平移动画
            AnimationSet translate_animationSet = new AnimationSet(context, null);
            translate_animationSet.setFillAfter(true);
            TranslateAnimation translate_animation = new TranslateAnimation(0, 0, translate_y, 0);
            translate_animation.setDuration(300);
            translate_animationSet.addAnimation(translate_animation);
            //淡入动画
            if (backdrop != null)
            {
                contentView.setAnimation(translate_animationSet);

                AnimationSet alpha_animationSet = new AnimationSet(this.context, null);
                alpha_animationSet.setFillAfter(true);
                AlphaAnimation alpha_animation = new AlphaAnimation(0, 1);
                alpha_animation.setDuration(300);
                alpha_animationSet.addAnimation(alpha_animation);
                backdrop.startAnimation(alpha_animationSet);
            }
            else
            {
                contentView.startAnimation(translate_animationSet);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 创建content视图
     *
     * @return 视图View
     */
    public abstract View createContentView();

    /**
     * 响应事件
     */
    public abstract void bindEvents();

    /**
     * 准备数据
     */
    public abstract void prepareData();

    public FilterSelectListener getCallback()
    {
        return callback;
    }
}
