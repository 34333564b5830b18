/*
 * Stacks aladdin widgets vertically for a list of item groups. bindData shows the view, clears the
 * previous children and, for each non-empty group, reads the first item's aladdin type to build a
 * coupon (1), list (2), image (3) or strip (4) widget. Each create method adds the widget's view
 * to container with 12dp spacing. Clicks and impressions from all children leave through one
 * AladdinCallback, and widgets keeps weak references so clear can stop UserRightWidget animations.
 * onCreateView must run before bindData or clear, because both use container.
 */
package com.lanrito.card.refactor.search.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AladdinListWidget extends ActivityContentView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout container;
    /**
     * Only coupon and list widgets are registered here; strip and image widgets are not, so clear
     * just removes their views. The weak references do not keep removed children alive.
     */
    private List<WeakReference<ActivityContentView>> widgets = new ArrayList<>();
    private AladdinCallback callback;

    public void setCallback(AladdinCallback callback) {
        this.callback = callback;
    }

    public AladdinListWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup rootContainer, Object... args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, rootContainer, args}, this, changeQuickRedirect, false, 21356, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        container = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.search_module_head_aladdin_item_widget_layout, null);
        // The inflated layout is kept as container and returned as this widget's view; its root
        // must be a LinearLayout or the cast fails.
        return container;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views are detached first, whether or not any tracked reference is still alive.
        container.removeAllViews();
        if (!ListUtils.isEmpty(widgets)) {
            for (WeakReference<ActivityContentView> wr : widgets) {
                // Entries whose widget has already been collected are skipped.
                if (wr == null || wr.get() == null) {
                    continue;
                }
                ActivityContentView w = wr.get();
                // Only UserRightWidget has animations to cancel; coupon widgets are tracked, but
                // nothing is called on them.
                if (w instanceof UserRightWidget) {
                    ((UserRightWidget) w).cancelAnimations();
                }
            }
            widgets.clear();
        }
    }

    public void bindData(List<List<SearchAladdinItem>> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 21358, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else if (ListUtils.isEmpty(dataList)) {
            // A null or empty list only hides the view; the children from the last bind stay in
            // container.
            gone();
        } else {
            show();
            // clear runs on every non-empty bind, so repeated calls rebuild the stack instead of
            // appending to it.
            clear();
            for (List<SearchAladdinItem> dataList1 : dataList) {
                if(ListUtils.isEmpty(dataList1)) {
                    continue;
                }
                // Only the first item's type picks the widget. For example, a group [A type 2, B,
                // C] becomes one list widget with all three items, while [D type 3, E] becomes an
                // image widget for D alone and E is not shown.
                SearchAladdinItem item = ListUtils.get(dataList1, 0);
                if (item == null) {
                    continue;
                }
                int type = item.getAladdinType();
                // Types other than 1 to 4 add nothing for that group.
                switch (type) {
                    case 1:
                        addCouponItem(item);
                        break;
                    case 2:
                        addListItems(dataList1);
                        break;
                    case 3:
                        addImageItem(item);
                        break;
                    case 4:
                        addStripItem(item);
                        break;
                }
            }
        }
    }

    private void addImageItem(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21359, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        } else if (item == null || StringUtils.isEmpty((CharSequence) item.getUrl())) {
            return;
        }

        AladdinImageWidget widget = createImageWidget();
        widget.showItem(item);
        widget.setListener(new AladdinImageWidget.ItemClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(SearchAladdinItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21370, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
                    return;
                } else if (callback != null) {
                    callback.onImageClick(item);
                }
            }
        });
    }

    private void addCouponItem(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21360, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        } else if (item == null) {
            return;
        } else if (ListUtils.size(item.getCouponList()) < 3) {
            return;
        }
        SearchBrandItemView ivwBrand = createCouponWidget();
        ivwBrand.bindItem(item);
        ivwBrand.setListener(item1 -> {
            dispatchItemClick(item1);
        });

        // One impression is reported for the whole item once its widget is built.
        if (callback != null) {
            callback.onCouponShown(item);
        }
    }

    private void dispatchItemClick(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21369, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        } else if (callback != null) {
            // Taps in the coupon widget are reported as onItemClick.
            callback.onItemClick(item);
        }
    }

    private void addListItems(List<SearchAladdinItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 21361, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else if (ListUtils.isEmpty(items)) {
            return;
        }

        // The listener is set before setItems, so any callback that setItems fires already reaches
        // it.
        UserRightWidget widget = createListWidget();
        widget.setListener(new UserRightWidget.Listener2() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSwitchClick(TextView tvChange) {
                if (PatchProxy.proxy(new Object[]{tvChange}, this, changeQuickRedirect, false, 21371, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                    return;
                } else if (callback != null) {
                    callback.onTextClick(tvChange);
                }
            }

            @Override
            public void onReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21372, new Class[0], Void.TYPE).isSupported) {
                    return;
                } else if (callback != null) {
                    // The widget's onReady is forwarded as onCleared.
                    callback.onCleared();
                }
            }

            @Override
            public void onItemClick(SearchAladdinItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21373, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
                    return;
                } else if (callback != null) {
                    // Item taps in the list widget are reported as onSubItemClick, not
                    // onItemClick.
                    callback.onSubItemClick(item);
                }
            }

            @Override
            public void onItemsChanged(List<SearchAladdinItem> items) {
                if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 21374, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                } else if (callback == null || ListUtils.isEmpty(items)) {
                    return;
                }
                // Each item in the changed list is reported on its own, so three changed items
                // give three onCouponShown calls.
                for (SearchAladdinItem item : items) {
                    callback.onCouponShown(item);
                }
            }
        });
        widget.setItems(items);
    }

    private void addStripItem(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21362, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        } else if (item == null) {
            return;
        } else if (ListUtils.size(item.getCouponList()) < 3) {
            return;
        }

        StripWidget stripWidget = createStripWidget();
        stripWidget.bindItem(item);
        stripWidget.setListener(item1 -> {
            dispatchStripClick(item1);
        });

        // Strip impressions share onCouponShown with coupon widgets; only clicks go through
        // onStripClick.
        if (callback != null) {
            callback.onCouponShown(item);
        }
    }

    private void dispatchStripClick(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21368, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        } else if (callback != null) {
            callback.onStripClick(item);
        }
    }

    private LinearLayout.LayoutParams createLayoutParams(boolean isFirstItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFirstItem ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21363, new Class[]{Boolean.TYPE}, LinearLayout.LayoutParams.class);
        if (result.isSupported) {
            return (LinearLayout.LayoutParams) result.result;
        }
        LinearLayout.LayoutParams params = LayoutParamsUtils.createLinearMatchWidthParams();
        // Only the image widget passes true, and it gets the 12dp top margin only as the first
        // child. Example: groups [image, coupon] give the image 12dp top and bottom, while
        // [coupon, image] give it a bottom margin only.
        if (isFirstItem && container.getChildCount() == 0) {
            params.topMargin = DensityUtils.dpToPx(getActivity(), 12.0f);
        }
        // 所有的item，底部间距都是 12dp
        params.bottomMargin = DensityUtils.dpToPx(getActivity(), 12.0f);
        return params;
    }

    private SearchBrandItemView createCouponWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21364, new Class[0], SearchBrandItemView.class);
        if (result.isSupported) {
            return (SearchBrandItemView) result.result;
        }
        SearchBrandItemView widget = new SearchBrandItemView(getActivity());
        container.addView(widget.getContentView(), createLayoutParams(false));
        // Tracked so clear can reach it; the strip and image creators below skip this step.
        widgets.add(new WeakReference<>(widget));
        return widget;
    }

    private StripWidget createStripWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21365, new Class[0], StripWidget.class);
        if (result.isSupported) {
            return (StripWidget) result.result;
        }
        StripWidget widget = new StripWidget(getActivity());
        container.addView(widget.getContentView(), createLayoutParams(false));
        return widget;
    }

    private AladdinImageWidget createImageWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21366, new Class[0], AladdinImageWidget.class);
        if (result.isSupported) {
            return (AladdinImageWidget) result.result;
        }
        AladdinImageWidget widget = new AladdinImageWidget(getActivity());
        container.addView(widget.getContentView(), createLayoutParams(true));
        return widget;
    }

    private UserRightWidget createListWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21367, new Class[0], UserRightWidget.class);
        if (result.isSupported) {
            return (UserRightWidget) result.result;
        }
        UserRightWidget widget = new UserRightWidget(getActivity());
        container.addView(widget.getContentView(), createLayoutParams(false));
        // List widgets are tracked so clear can cancel their animations before the next bind.
        widgets.add(new WeakReference<ActivityContentView>(widget));
        return widget;
    }

    /**
     * Single outlet for every child event: taps map to onImageClick, onItemClick, onStripClick,
     * onSubItemClick and onTextClick, impressions map to onCouponShown, and the list widget's
     * onReady maps to onCleared.
     */
    public interface AladdinCallback {
        void onSubItemClick(SearchAladdinItem item);

        void onStripClick(SearchAladdinItem stripItem);

        void onItemClick(SearchAladdinItem stripItem);

        void onCouponShown(SearchAladdinItem couponItem);

        void onCleared();

        void onImageClick(SearchAladdinItem item);

        void onTextClick(TextView tvChange);
    }
}
