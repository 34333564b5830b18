/*
 * Builds a panel with a title, a row of section tabs, a single-column list of detail rows and left
 * and right buttons, and turns every user action into a call on PickerListener. onCreateView
 * inflates the layout, finds the views by id and then wires them in order: title, then tab header,
 * then list. Taps on tabs, on list rows and on the right button all become onItemSelected(scene,
 * action) pairs with fixed numeric codes. The left button and its container instead call
 * onLeftButtonClick. While the list scrolls, the type of the row at its top edge decides which tab
 * is highlighted, so the tabs follow the list. Each method first asks PatchProxy and returns that
 * result when it reports isSupported, skipping its own body.
 */
package com.lanrito.card.mgr.tbt.widget;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.ui.listener.ExListener;
import com.rentalor.widget.rv.layout.ExGridLayoutManager;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.mgr.tbt.adapter.IDMatchDetailPickerDecoration;
import com.lanrito.card.mgr.tbt.adapter.TitleSearchIDMatchDetailPickerAdapter;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerCommentViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerHeadCouponViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerPostAreaViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerPropertiesViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerRebateTipsViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerRedCardViewHolder;
import com.lanrito.card.mgr.tbt.vh.detail.IDMatchDetailPickerServicePromiseViewHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchBabyTitleViewHolder;
import com.lanrito.card.page.product.vh.NewSuperSearchDetailImgDescViewHolder;
import com.lanrito.card.page.search.main.result.bean.SearchCouponListResult;
import com.lanrito.card.page.shop.widget.ShopDetailTabWidget;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * ID 匹配结果的详情选择面板：顶部为锚点标签，下方列表展示商品详情
 */
public class TitleSearchIDMatchPickerView extends ActivityContentView
        implements View.OnClickListener, ExListener, StatRecyclerViewNewAttacher.AttachCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout rootView;
    private SqkbTextView titleView;
    /**
     * Holds the tab header view that setupHeader adds; it is empty until then.
     */
    private FrameLayout anchorContainer;
    /**
     * Created in setupHeader; this view listens to its tab clicks, and the scroll listener changes
     * its highlighted tab.
     */
    private ShopDetailTabWidget headerWidget;
    private ExRecyclerView recyclerView;
    private ExGridLayoutManager layoutManager;
    /**
     * Supplies the items and view-type codes that dispatchItemClick turns into scene and action
     * codes.
     */
    private TitleSearchIDMatchDetailPickerAdapter adapter;
    private SqkbTextView btnLeft, btnRight;
    /**
     * Clicks on this container and on btnLeft are handled alike, so the area around the left
     * button reacts as the button does.
     */
    private FrameLayout leftBtnContainer;

    private StatRecyclerViewNewAttacher statAttacher;
    /**
     * Read only in refreshTitle; while it is null the default title text is shown.
     */
    private SearchCouponListResult dialogResult;
    /**
     * Receives every touch event seen by the list's item-touch listener; only single taps are
     * acted on.
     */
    private GestureDetector gestureDetector;
    /**
     * Set by the constructor; every callback checks it for null, so with no listener all taps do
     * nothing.
     */
    private PickerListener listener;

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... params) {
        PatchProxyResult applicableProxy = PatchProxy.proxy(new Object[]{activity, parent, params}, this, changeQuickRedirect, false, 6543, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (applicableProxy.isSupported) {
            return (View) applicableProxy.result;
        } else {
            // Inflated without a parent, so the root's layout attributes from the XML are not
            // applied, and full-width params with a 15dp top margin are set by hand below.
            rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.title_search_module_item_id_picker_container_layout, null);
            FrameLayout.LayoutParams rootParams = LayoutParamsUtils.createFrameMatchWidthParams();
            rootParams.topMargin = DensityUtils.dpToPx(activity, 15.0F);
            rootView.setLayoutParams(rootParams);
            titleView = rootView.findViewById(R.id.tv_title);
            anchorContainer = rootView.findViewById(R.id.anchor_scroller_container);
            recyclerView = rootView.findViewById(R.id.ex_rv);
            btnLeft = rootView.findViewById(R.id.tvBtnLeft);
            btnRight = rootView.findViewById(R.id.tvBtnRight);
            leftBtnContainer = rootView.findViewById(R.id.flBtnLeftContainer);
            btnLeft.setOnClickListener(this);
            btnRight.setOnClickListener(this);
            leftBtnContainer.setOnClickListener(this);
            // The three setup calls use the views found above, so they must stay after the
            // findViewById lookups.
            refreshTitle();
            setupHeader();
            setupRecyclerView(activity);
            return rootView;
        }
    }

    private void refreshTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6544, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Falls back to the fixed text when there is no result or StringUtils reports its
            // title empty.
            if (dialogResult == null || StringUtils.isEmpty(dialogResult.getDialogTitle())) {
                titleView.setText("已为你找到");
            } else {
                titleView.setText(dialogResult.getDialogTitle());
            }
        }
    }

    private void setupHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6546, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            headerWidget = new ShopDetailTabWidget(getActivity());
            // Full width and 42dp tall, with 6dp side margins, the same 6dp that is passed to the
            // list's item decoration.
            LinearLayout.LayoutParams headerParams = LayoutParamsUtils.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getActivity(), 42.0F));

            headerParams.rightMargin = DensityUtils.dpToPx(getActivity(), 6.0F);
            headerParams.leftMargin = DensityUtils.dpToPx(getActivity(), 6.0F);

            anchorContainer.addView(headerWidget.getContentView(), headerParams);

            // Tab clicks come back to onWidgetViewClick on this view.
            headerWidget.setOnWidgetViewClickListener(this);

        }
    }

    private void setupRecyclerView(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6547, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        } else {
            statAttacher = new StatRecyclerViewNewAttacher(recyclerView);
            statAttacher.setAttachCallback(this);
            // The attacher is registered as a child attach listener, so exposure callbacks reach
            // onItemAttached through the callback set above.
            recyclerView.addOnChildAttachStateChangeListener(statAttacher);

            // A span count of 1 gives a single column, so each row takes the full width.
            layoutManager = new ExGridLayoutManager(activity, 1);
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
            // full relayout of itself when items change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new IDMatchDetailPickerDecoration(DensityUtils.dpToPx(getActivity(), 6.0F)));
            adapter = new TitleSearchIDMatchDetailPickerAdapter();
            recyclerView.setAdapter(adapter);

            // Row taps are found by hit-testing here instead of through click listeners on each
            // row; the item-touch listener below passes every event to this detector.
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    PatchProxyResult applicableProxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 6555, new Class[]{MotionEvent.class}, boolean.class);
                    if (applicableProxy.isSupported) {
                        return (boolean) applicableProxy.result;
                    } else {
                        // With no list there is nothing to hit-test, so the default result is
                        // returned.
                        if (recyclerView == null) {
                            return super.onSingleTapUp(e);
                        } else {
                            // Finds the row under the tap point; a tap between rows finds no child
                            // and sends no callback, but still returns true.
                            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                            if (view != null) {
                                ExRvItemViewHolderBase viewHolder = recyclerView.getViewHolder(view);
                                if (viewHolder != null) {
                                    if (null != listener) {
                                        // Passes the holder's bound position to dispatchItemClick,
                                        // which uses it to look up the adapter item and its view
                                        // type.
                                        dispatchItemClick(viewHolder.getBoundPosition());
                                    }
                                }
                            }
                            return true;
                        }
                    }
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 6556, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        if (headerWidget == null) {
                            return;
                        } else {
                            // Probes a point 25dp in from the left at the top of the list
                            // to decide which section is showing; if nothing is there the tab
                            // highlight is left unchanged.
                            View child = recyclerView.findChildViewUnder(DensityUtils.dpToPx(getActivity(), 25.0F), 0);
                            if (child == null) {
                                return;
                            } else {
                                // The parameter named recyclerView hides the field, so the field
                                // is named in full to reach its getViewHolder.
                                ExRvItemViewHolderBase holder = TitleSearchIDMatchPickerView.this.recyclerView.getViewHolder(child);
                                if (holder != null) {
                                    // Title and image-description rows select the description tab,
                                    // and comment rows select the comment tab. Coupon, rebate tip,
                                    // red card, post area, service promise and property rows
                                    // select the baby tab. Any other holder type leaves the
                                    // current tab as it is.
                                    if (holder instanceof NewSuperSearchBabyTitleViewHolder
                                            || holder instanceof NewSuperSearchDetailImgDescViewHolder) {
                                        headerWidget.applyDescTabStyle();
                                    } else if (holder instanceof IDMatchDetailPickerCommentViewHolder) {
                                        headerWidget.applyCommentTabStyle();
                                    } else if (holder instanceof IDMatchDetailPickerHeadCouponViewHolder
                                            || holder instanceof IDMatchDetailPickerRebateTipsViewHolder
                                            || holder instanceof IDMatchDetailPickerRedCardViewHolder
                                            || holder instanceof IDMatchDetailPickerPostAreaViewHolder
                                            || holder instanceof IDMatchDetailPickerServicePromiseViewHolder
                                            || holder instanceof IDMatchDetailPickerPropertiesViewHolder) {
                                        headerWidget.applyBabyTabStyle();
                                    }
                                }
                            }
                        }
                    }
                }
            });

            recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    PatchProxyResult applicableProxy = PatchProxy.proxy(new Object[]{rv, e}, this, changeQuickRedirect, false, 6557, new Class[]{RecyclerView.class, MotionEvent.class}, boolean.class);
                    if (applicableProxy.isSupported) {
                        return (boolean) applicableProxy.result;
                    } else {
                        // The detector sees every event, but false is returned, so the list keeps
                        // scrolling and its children still get their touches; only the tap result
                        // is used.
                        gestureDetector.onTouchEvent(e);
                        return false;
                    }
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6551, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Each tab id gives equal scene and action codes: baby 1, comment 2, description 3. A
            // view with any other id still reaches the listener as (0, 0).
            int scene = 0;
            int action = 0;

            int i = v.getId();
            if (i == R.id.llShopBaby) {
                action = 1;
                scene = 1;
            } else if (i == R.id.llShopComment) {
                action = 2;
                scene = 2;
            } else if (i == R.id.llShopDesc) {
                action = 3;
                scene = 3;
            }

            if (null != listener) {
                listener.onItemSelected(scene, action);
            }
        }
    }

    private void dispatchItemClick(int itemPos) {
        if (PatchProxy.proxy(new Object[]{itemPos}, this, changeQuickRedirect, false, 6552, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // A tap that arrives while the activity is finishing is dropped before the adapter is
            // read.
            if (getActivity().isFinishing()) {
                return;
            } else {
                // A null item ends the tap here without a callback.
                if (adapter.getItem(itemPos) == null) {
                    return;
                } else {
                    // Starts from scene 1 and action 0, which view type 1 keeps. Pairs are given
                    // as (scene, action): type 2 gives (5, 6), type 3 gives (1, 5), types 4 and 5
                    // give (3, 0), type 6 gives (2, 8), type 10 gives (2, 11), and any other type
                    // gives (0, 0).
                    int scene = 1;
                    int action = 0;
                    switch (adapter.getDataViewType(itemPos)) {
                        case 1:
                            break;
                        case 2:
                            action = 6;
                            scene = 5;
                            break;
                        case 3:
                            action = 5;
                            break;
                        case 4:
                        case 5:
                            scene = 3;
                            break;
                        case 6:
                            action = 8;
                            scene = 2;
                            break;
                        case 10:
                            action = 11;
                            scene = 2;
                            break;
                        default:
                            scene = 0;
                            break;
                    }
                    if (listener != null) {
                        listener.onItemSelected(scene, action);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6553, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // The left button and its container share one callback. The right button sends the
            // fixed pair scene 6, action 7 through the same onItemSelected that tabs and rows use.
            if ((v == btnLeft || v == leftBtnContainer)) {
                if (listener != null) {
                    listener.onLeftButtonClick();
                }
            } else if (v == btnRight) {
                if (listener != null) {
                    listener.onItemSelected(6, 7);
                }
            }
        }
    }

    @Override
    public void onItemAttached(int cardPosition) {

    }

    /**
     * The superclass builds the panel in onCreateView with this activity; the listener is set
     * after that and receives every tab, row and button callback.
     */
    protected TitleSearchIDMatchPickerView(Activity activity, PickerListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 按钮点击事件监听接口
     */
    public interface PickerListener {

        /**
         * Called for taps on the left button or on the container around it.
         */
        public void onLeftButtonClick();

        /**
         * Receives the scene code as wid and the action code from tabs, rows and the right button;
         * onWidgetViewClick, dispatchItemClick and onClick show which values each one sends.
         */
        public void onItemSelected(int wid, int action);
    }
}
