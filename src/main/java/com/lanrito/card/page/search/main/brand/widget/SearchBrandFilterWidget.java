/*
 * A right-hand filter drawer for brand search. The constructor seeds a default PostFilter with
 * shop types [0]. onCreateView inflates the DrawerLayout and creates the BrandFilterAdapter.
 * attachTo then adds the view to a parent, locked closed and hidden, and setFilters fills the list
 * with a fixed item first. Selection state lives in the BrandFilter objects themselves.
 * fetchPostFilter turns them into a PostFilter on an io thread and delivers it on the main thread,
 * keeping the last delivered value so unchanged results can be skipped. A FilterChangeListener is
 * told whether any category has a selection whenever the drawer closes.
 */
package com.lanrito.card.page.search.main.brand.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.search.main.brand.adapter.BrandFilterAdapter;
import com.lanrito.card.page.search.main.brand.bean.BrandFilter;
import com.lanrito.card.page.search.main.result.bean.PostFilter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandFilterWidget extends ActivityContentView implements View.OnClickListener, DrawerLayout.DrawerListener
        , ItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DrawerLayout drawerLayout;
    private ExRecyclerView filterRecycler;
    private TextView confirmView;
    /**
     * Set to true by openFilterDrawer and onDrawerOpened, and to false by closeFilterDrawer and
     * onDrawerClosed; isDrawerOpen reports it.
     */
    private boolean drawerOpen;

    private BrandFilterAdapter adapter;
    /**
     * The last PostFilter delivered by fetchPostFilter. isSameFilter compares new results against
     * it.
     */
    private PostFilter postFilter;

    public SearchBrandFilterWidget(Activity activity) {
        super(activity);
        initFilter();
    }

    private void initFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shop types [0] is the same value buildPostFilter writes when the option with id -3 is
        // not selected.
        postFilter = new PostFilter();
        List<Integer> shopTypes = new ArrayList<>();
        shopTypes.add(Integer.valueOf(0));
        postFilter.setShopTypes(shopTypes);

    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... param) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, container, param}, this, changeQuickRedirect, false, 15676, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) return (View) proxyResult.result;

        // Inflated with a null parent, so the layout's root must be a DrawerLayout for this cast
        // to work.
        drawerLayout = (DrawerLayout) activity.getLayoutInflater().inflate(R.layout.page_search_main_brand_filter_layout, null);
        initViews(drawerLayout);
        return drawerLayout;
    }

    private void initViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 15677, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        filterRecycler = rootView.findViewById(R.id.erv_filter_content);
        TextView resetView = rootView.findViewById(R.id.tv_reset);
        confirmView = rootView.findViewById(R.id.tv_confirm);

        // Reset and confirm both go only to callbackWidgetViewClickListener. Neither clears
        // selections nor fetches a filter here, so the host has to call resetSelections or
        // fetchPostFilter.
        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        initRecycler();
    }

    private void initRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter = new BrandFilterAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        filterRecycler.setLayoutManager(linearLayoutManager);
        filterRecycler.setAdapter(adapter);

        // Item clicks from the adapter arrive at onExRvItemViewClick, which does nothing.
        adapter.setClickListener(this);
    }

    public void attachTo(ViewGroup parentView) {
        if (PatchProxy.proxy(new Object[]{parentView}, this, changeQuickRedirect, false, 15679, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        parentView.addView(getContentView());

        drawerLayout.addDrawerListener(this);
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open; openFilterDrawer
        // still opens it through openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Kept invisible until openFilterDrawer, so the drawer's layout does not show over the
        // parent.
        ViewUtils.setInvisible(drawerLayout);
    }

    public void setFilters(List<BrandFilter> filters) {
        if (PatchProxy.proxy(new Object[]{filters}, this, changeQuickRedirect, false, 15680, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (filters == null) {
            return;
        }
        // Modifies the caller's list, so it must be mutable. Each call inserts another fixed item
        // at index 0, so passing the same list twice adds it twice. The adapter must already
        // exist, meaning onCreateView has run.
        filters.add(0, BrandFilter.getFixedFilterItem());
        adapter.setItems(filters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15681, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        callbackWidgetViewClickListener(v);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 15682, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        drawerOpen = true;
        // The root is made clickable while the drawer is open.
        drawerLayout.setClickable(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 15683, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        drawerOpen = false;
        // Any close, by gesture or by code, is reported to the host as a click on the confirm
        // view, so closing acts like confirming. closeFilterDrawer also calls notifyListener, so
        // the listener hears onSelectionChanged twice for each close.
        callbackWidgetViewClickListener(confirmView);
        closeFilterDrawer();
        notifyListener();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    public boolean isDrawerOpen() {
        return drawerOpen;
    }

    public void openFilterDrawer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisible(drawerLayout);
        // Made visible before opening so the slide-in can be seen.
        openDrawerByGravity(GravityCompat.END);

        // Set at once instead of waiting for onDrawerOpened, so isDrawerOpen is true right after
        // this call.
        drawerOpen = true;
    }

    public void closeFilterDrawer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeDrawerByGravity(GravityCompat.END);
        // The layout is hidden right after closeDrawer is requested, without waiting for the close
        // to finish.
        ViewUtils.setInvisible(drawerLayout);
        notifyListener();

        drawerOpen = false;
    }

    private void openDrawerByGravity(int gravity) {
        if (PatchProxy.proxy(new Object[]{gravity}, this, changeQuickRedirect, false, 15686, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        drawerLayout.openDrawer(gravity);
    }

    private void closeDrawerByGravity(int gravity) {
        if (PatchProxy.proxy(new Object[]{gravity}, this, changeQuickRedirect, false, 15687, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        drawerLayout.closeDrawer(gravity);
    }

    /**
     * Clears the count and every sub id flag on all items, the fixed item included. It does not
     * change postFilter or notify the listener.
     */
    public void resetSelections() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (adapter == null || ListUtils.isEmpty((List<?>) adapter.getItems())) {
            return;
        }
        for (BrandFilter filter : adapter.getItems()) {
            filter.setLocalSelectedCount(0);
            List<BrandFilter.SubId> subs = filter.getSubIds();
            if (ListUtils.isEmpty(subs)) {
                continue;
            }
            for (BrandFilter.SubId sub : subs) {
                sub.setLocalSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void fetchPostFilter(boolean beforePost, EmptyTaskCallback<PostFilter> emptyTaskCallback) {
        if (PatchProxy.proxy(new Object[]{new Byte(beforePost ? (byte) 1 : (byte) 0), emptyTaskCallback}, this, changeQuickRedirect, false, 15689, new Class[]{Boolean.TYPE, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no adapter or no items, it returns without calling the callback at all.
        if (adapter == null || ListUtils.isEmpty((List<?>) adapter.getItems())) {
            return;
        }
        // buildPostFilter runs on an io thread over the live BrandFilter objects. The result is
        // handled on the main thread, so postFilter is only assigned there.
        Observable.just(adapter.getItems())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map((filters) -> {
                    return buildPostFilter(filters);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostFilter>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostFilter value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15697, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleResult(value);
                    }

                    public void handleResult(PostFilter value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 15695, new Class[]{PostFilter.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // With beforePost set, a result that is null or equal to the stored
                        // postFilter is dropped: nothing is stored and the callback is not called.
                        if (beforePost) {
                            if (isSameFilter(value)) {
                                return;
                            }
                        }
                        // Stored before the callback, so a later beforePost call compares against
                        // this value.
                        postFilter = value;
                        if (emptyTaskCallback != null) {
                            emptyTaskCallback.onTaskResult(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15696, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (emptyTaskCallback != null) {
                            // Any failure, including one thrown by buildPostFilter, is reported as
                            // code -1 with an empty message, and postFilter stays unchanged.
                            emptyTaskCallback.onTaskFailed(-1, "");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a request filter from the adapter items. In the fixed item, a selected sub id -4 sets
     * ticketType 1, and sub id -3 sets shopTypes to [1] if selected or [0] if not. Every other
     * category becomes a BrandFilter that carries only its id and its selected sub ids. Example:
     * category 7 with sub 11 selected and 12 not becomes id 7 with subIds [11]. A category with
     * nothing selected is left out.
     */
    private static PostFilter buildPostFilter(List filters) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filters}, null, changeQuickRedirect, true, 15693, new Class[]{List.class}, PostFilter.class);
        if (proxyResult.isSupported) return (PostFilter) proxyResult.result;

        List<BrandFilter> cateFilters = new ArrayList<>();
        PostFilter postFilter = new PostFilter();

        List<BrandFilter> brandFilterList = filters;
        for (BrandFilter filter : brandFilterList) {
            if (filter == null) {
                continue;
            }

            if (BrandFilter.isFixedFilterItem(filter)) {
                if (filter.getSubIds() == null) {
                    continue;
                }
                for (BrandFilter.SubId subId : filter.getSubIds()) {
                    if (subId.getId() == -4) {
                        if (subId.isLocalSelected()) {
                            postFilter.setTicketType(1);
                        }
                    } else if (subId.getId() == -3) {
                        List<Integer> shopTypes = new ArrayList<>();
                        if (subId.isLocalSelected()) {
                            shopTypes.add(Integer.valueOf(1));
                        } else {
                            shopTypes.add(Integer.valueOf(0));
                        }
                        postFilter.setShopTypes(shopTypes);
                    }
                }
            } else {
                // Unlike the fixed item, a non-fixed category's sub id list is iterated with no
                // null check, so a null list throws and the error reaches onError.
                BrandFilter itemFilter = new BrandFilter();
                itemFilter.setId(filter.getId());
                List<BrandFilter.SubId> selectedSubIds = new ArrayList<>();
                for (BrandFilter.SubId subId : filter.getSubIds()) {
                    if (subId.isLocalSelected()) {
                        selectedSubIds.add(new BrandFilter.SubId(subId.getId()));
                    }
                }
                if (ListUtils.isEmpty((List<?>) selectedSubIds)) {
                    continue;
                }
                itemFilter.setSubIds(selectedSubIds);
                cateFilters.add(itemFilter);

                // The same growing list is set again each time, so the end result holds every
                // selected category. If none are selected, brandCateFilter is never set.
                postFilter.setBrandCateFilter(cateFilters);
            }
        }


        return postFilter;
    }

    @Override
    public void onExRvItemViewClick(View itemView, int position) {

    }

    public interface FilterChangeListener {
        void onSelectionChanged(boolean hasSelection);
    }

    private FilterChangeListener filterListener;

    public void setFilterListener(FilterChangeListener filterListener) {
        this.filterListener = filterListener;
    }

    private boolean isSameFilter(PostFilter newFilter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newFilter}, this, changeQuickRedirect, false, 15690, new Class[]{PostFilter.class}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;

        // A null result counts as the same, so it is neither stored nor delivered.
        if (newFilter == null) {
            return true;
        }
        // Equality rests on PostFilter.equals, compared against the last stored filter.
        return newFilter.equals(postFilter);
    }

    private void notifyListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15691, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (filterListener != null) {
            filterListener.onSelectionChanged(hasSelection());
        }
    }

    /**
     * Returns true as soon as any item, the fixed one included, has a selected count above 0. It
     * returns false when there is no adapter or no items.
     */
    private boolean hasSelection() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15692, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;

        if (adapter == null || ListUtils.isEmpty((List<?>) adapter.getItems())) {
            return false;
        }
        for (BrandFilter filter : adapter.getItems()) {
            if (filter.getLocalSelectedCount() > 0) {
                return true;
            }
        }
        return false;
    }
}
