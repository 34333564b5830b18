/*
 * Shows a dimming overlay with a panel that slides down to reveal a four-column grid of curated
 * category titles, and slides back up on close. Callers fill the grid with setCateCollections,
 * mark the current entry with setSelectedPosition and receive taps through setItemClickListener.
 * All three use the adapter that onCreateView builds. animateIn and animateOut flip the showing
 * flag and start the animations. The listener callbacks then show or hide the content view and
 * track the animating flag, which blocks a new transition while one is running.
 */
package com.lanrito.card.page.cate.collection.widget;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.page.cate.collection.bean.CateCollections;

import java.util.List;

/**
 * {desc:类目精选-弹框}
 */
public class CateCollectionWidget extends ActivityContentView implements Animator.AnimatorListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;//robust插桩标识

    private View panelView;
    private RecyclerView recyclerView;
    private CateCollectionTitleAdapter titleAdapter;
    /**
     * 400 dp in pixels. The panel starts this far above its laid-out place, and each animation
     * moves it by exactly this amount, so opening and closing cancel out.
     */
    private static final int slideDistance = DensityUtils.dpToPx(CardApp.getAppContext(), 400);//向上的动画偏移距离
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd. While it is true, animateIn and
     * animateOut both return immediately.
     */
    private boolean animating;//是否正在执行动画
    /**
     * Holds the target state. It is set before the animation starts, so onAnimationStart and
     * onAnimationEnd can tell which direction is running.
     */
    private boolean showing;//弹框是否显示

    public CateCollectionWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, params}, this, changeQuickRedirect, false, 8095, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View rootView = activity.getLayoutInflater().inflate(R.layout.page_cate_collection_widget, null);
        // Taps that reach the root view close the widget through onClick.
        rootView.setOnClickListener(this);
        panelView = rootView.findViewById(R.id.rlContent);
        panelView.setAlpha(0.0f);
        // Together with alpha 0, this is the hidden pose. animateIn adds slideDistance back to the
        // translation, lowering the panel by the same amount it is raised here.
        panelView.setY(-slideDistance);
        rootView.findViewById(R.id.ivClose).setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.rvCate);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect changeQuickRedirect;//robust插桩标识

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8105, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                // In the four-column grid, positions 0 to 3 form the first row, so only that row
                // gets the 19.2 dp top gap. A view with no adapter position reports -1, which also
                // passes this check.
                if (position < 4) {
                    outRect.top = DensityUtils.dpToPx(activity, 19.2f);
                }
            }
        });
        titleAdapter = new CateCollectionTitleAdapter();
        recyclerView.setAdapter(titleAdapter);
        return rootView;
    }

    /**
     * 设置精选标题
     *
     * @param list
     */
    public void setCateCollections(List<CateCollections> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8096, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        titleAdapter.setItems(list);
        titleAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选中下标
     *
     * @param position
     */
    public void setSelectedPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8097, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        titleAdapter.setSelectedPosition(position);
        // A full refresh is needed because both the old and the new selected holders must rebind
        // to move the underline.
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8098, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.ivClose || v == getContentView()) {
            animateOut();
        }
    }

    /**
     * 执行进场动画
     */
    public void animateIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ignoring calls while already showing or mid-animation stops the relative translationYBy
        // from moving the panel twice and leaving it out of place.
        if (showing || animating) {
            return;
        }

        showing = true;
        // This animator carries the listener. onAnimationStart therefore shows the content view
        // when the 350 ms slide begins, and onAnimationEnd clears animating when it ends.
        panelView.animate().alpha(1f)
                .translationYBy(slideDistance)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setListener(this)
                .setDuration(350)
                .start();

        getContentView().animate().alpha(1f).setDuration(350).start();
    }

    /**
     * 执行出场动画
     */
    public void animateOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!showing || animating) {
            return;
        }
        showing = false;

        // The panel's listener is cleared, so only the root fade reports back. That fade runs 440
        // ms against the 220 ms slide, so hide() runs after the panel has finished moving.
        panelView.animate().alpha(0f)
                .translationYBy(-slideDistance)
                .setInterpolator(new LinearInterpolator())
                .setListener(null)
                .setDuration(220)
                .start();

        getContentView().animate().alpha(0f).setListener(this).setDuration(440).start();
    }

    /*****************************************************************
     * 根据动画状态来显隐contentView
     *******************************************************************/
    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8101, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // showing is true only during an animateIn run, so the root view becomes visible and
        // clickable as the panel starts to appear.
        if (showing) {
            getContentView().setClickable(true);
            show();
        }
        animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 8102, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // During animateOut showing is already false, so the root view is hidden and stops taking
        // taps once the fade ends.
        if (!showing) {
            getContentView().setClickable(false);
            hide();
        }
        animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * 设置item点击事件
     *
     * @param listener
     */
    public void setItemClickListener(ItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 8103, new Class[]{ItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        titleAdapter.setClickListener(listener);
    }
}
