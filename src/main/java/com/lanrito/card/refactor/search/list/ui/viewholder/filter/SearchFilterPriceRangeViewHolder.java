/*
 * Drives the price-range block of the search filter list: a title, two editable bounds and up to
 * three preset range tiles. onBindItemView finds the views and adds text watchers that copy each
 * input into minPrice and maxPrice, and bindData fills the title and tiles from a FilterCate
 * payload. Tapping a tile toggles it, deselects the other two, writes its bounds into the inputs
 * and then calls updateRequest, which stores or removes a PriceRequest under the category's
 * request name in the shared SearchRequestBuilder. applyPriceFilter, called from outside,
 * normalizes the typed bounds and either selects a matching tile or stores a custom range,
 * returning true only when it saved a new PriceRequest.
 */
package com.lanrito.card.refactor.search.list.ui.viewholder.filter;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterCate;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterItem;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterRequest;
import com.lanrito.card.refactor.search.list.model.bean.filter.PriceRequest;
import com.lanrito.card.refactor.search.list.model.ui.common.FilterDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.FilterDataMarkManager;
import com.lanrito.card.refactor.search.widget.listener.ScrollListenerCallback;
import com.lanrito.sqkb.component.core.view.text.SqkbEditText;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表页-价格区间
 */
public class SearchFilterPriceRangeViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {
    /**
     * Consulted through PatchProxy at the start of most methods; when PatchProxy reports
     * isSupported the method returns at once, with PatchProxy's result for methods that return a
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared request builder whose FilterRequest receives the price entry; when it is null
     * updateRequest changes nothing.
     */
    private final SearchRequestBuilder searchParams;
    /**
     * Told to scroll down after each handled tile tap; may be null.
     */
    private final ScrollListenerCallback listener;

    /**
     * Current bounds as text, kept in step with the inputs by the watchers and rewritten by
     * applyPriceFilter; an empty value means that side is unset.
     */
    private String minPrice;
    private String maxPrice;
    private FilterCate filterCate;
    /**
     * Last PriceRequest this holder saved; cleared on each bind.
     */
    private PriceRequest priceRequest;
    private SqkbTextView tvPriceName;
    private SqkbEditText editMin;
    private SqkbEditText editMax;
    private SqkbTextView tvPrice1;
    private SqkbTextView tvPrice2;
    private SqkbTextView tvPrice3;
    private LinearLayout llPrice;
    /**
     * The three tiles in display order; bindPriceItems fills them by index 0 to 2.
     */
    private List<TextView> priceViews;

    /**
     * Inflates the range layout; the params and listener are kept for the holder's lifetime.
     */
    public SearchFilterPriceRangeViewHolder(ViewGroup parent, SearchRequestBuilder params, ScrollListenerCallback listener) {
        super(parent, R.layout.page_search_common_filter_price_range_vh);
        this.searchParams = params;
        this.listener = listener;
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21081, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Must run before bindData, clicks or applyPriceFilter, since those use the views found
        // here without null checks.
        tvPriceName = itemView.findViewById(R.id.tv_price_name);
        editMin = itemView.findViewById(R.id.edit_min);
        editMax = itemView.findViewById(R.id.edit_max);
        llPrice = itemView.findViewById(R.id.ll_price);
        tvPrice1 = itemView.findViewById(R.id.tv_price1);
        tvPrice1.setOnClickListener(this);
        tvPrice2 = itemView.findViewById(R.id.tv_price2);
        tvPrice2.setOnClickListener(this);
        tvPrice3 = itemView.findViewById(R.id.tv_price3);
        tvPrice3.setOnClickListener(this);
        // List order matches the index bindPriceItems uses for each preset item.
        priceViews = new ArrayList<>();
        priceViews.add(tvPrice1);
        priceViews.add(tvPrice2);
        priceViews.add(tvPrice3);
        addPriceTextWatchers();
    }

    private void addPriceTextWatchers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21082, new Class[0], Void.TYPE).isSupported)
            return;
        //最小价格
        editMin.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 21099, new Class[]{Editable.class}, Void.TYPE).isSupported)
                    return;
                String getMinPrice = TextViewUtils.getText(editMin);
                minPrice = getMinPrice;
            }
        });
        //最大价格
        editMax.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 21100, new Class[]{Editable.class}, Void.TYPE).isSupported)
                    return;
                String priceMax = TextViewUtils.getText(editMax);
                maxPrice = priceMax;
            }
        });
    }

    public void bindData(CommonListAdapter<FilterDataMarkManager, FilterDataMark> sender, @NonNull ExRvItemViewHolderBase holder, int position, FilterDataMarkManager data, FilterDataMark extraTagData) {
        if (PatchProxy.proxy(new Object[]{sender, holder, new Integer(position), data, extraTagData}, this, changeQuickRedirect, false, 21083, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, Integer.TYPE, FilterDataMarkManager.class, FilterDataMark.class}, Void.TYPE).isSupported)
            return;
        // The range is read back from the inputs and the rest cleared first, because view holders
        // are recycled; a bind with data that is not a FilterCate leaves filterCate null and skips
        // the view update.
        resetState();
        Object dataObj = data.getPayload();
        if (dataObj instanceof FilterCate) {
            this.filterCate = TypeConverter.cast(dataObj, FilterCate.class);
        }
        if (this.filterCate != null) {
            tvPriceName.setText(filterCate.getDisplayTitle());
            bindPriceItems(filterCate.getFilterItemList());
            //重置状态
            if (filterCate.isLocalResetStatus()) {
                resetViews();
                filterCate.setLocalResetStatus(false);
            }
        }
    }

    private void resetState() {
        maxPrice = TextViewUtils.getText(editMax);
        minPrice = TextViewUtils.getText(editMin);
        priceRequest = null;
        filterCate = null;
    }

    /**
     * 绑定价格区间项
     */
    private void bindPriceItems(List<FilterItem> filterItemList) {
        if (PatchProxy.proxy(new Object[]{filterItemList}, this, changeQuickRedirect, false, 21084, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        // One preset or none hides the whole tile row; otherwise only the first three items are
        // shown.
        if (CollectionUtils.size(filterItemList) > 1) {
            ViewUtils.setVisible(llPrice);
            int i = 0;
            for (FilterItem item : filterItemList) {
                if (i == 3)
                    break;
                TextView textView = priceViews.get(i);
                if (textView != null) {
                    // The tag is what onPriceItemClick and matchesPriceItem read back to get the
                    // item's bounds.
                    textView.setTag(item);
                    // For min 0 and max 50 the first line reads "0-50" and the item's description
                    // follows on the next line.
                    fillPriceItem(textView, String.format("%s-%s\n", item.getMin(), item.getMax()), item.getDisplayDesc());
                }
                i++;
            }
        } else {
            ViewUtils.setGone(llPrice);
        }
    }

    //填充每个pricetextview
    private void fillPriceItem(TextView textView, String priceText, String priceDesc) {
        if (PatchProxy.proxy(new Object[]{textView, priceText, priceDesc}, this, changeQuickRedirect, false, 21085, new Class[]{TextView.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The range line is built at size 14 and the description at 12, both as passed to
        // SpanUtils.
        builder.append(SpanUtils.createSpannable(priceText, 14));
        builder.append(SpanUtils.createSpannable(priceDesc, 12));
        textView.setText(builder);
        ViewUtils.setVisible(textView);
    }

    private void toggleSelection(View view, String minPrice, String maxPrice) {
        if (PatchProxy.proxy(new Object[]{view, minPrice, maxPrice}, this, changeQuickRedirect, false, 21086, new Class[]{View.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // A second tap on a selected tile deselects it and empties both inputs, which the watchers
        // then copy into minPrice and maxPrice.
        if (view.isSelected()) {
            view.setSelected(false);
            setEditTexts(null, null);
        } else {
            view.setSelected(true);
            setEditTexts(minPrice, maxPrice);
        }
    }

    private void setEditTexts(String minPrice, String maxPrice) {
        if (PatchProxy.proxy(new Object[]{minPrice, maxPrice}, this, changeQuickRedirect, false, 21087, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        editMin.setText(minPrice);
        // Moves the cursor to the end of the trimmed text after each set.
        editMin.setSelection(StringUtils.length(TextViewUtils.getTrimmedText(editMin)));
        editMax.setText(maxPrice);
        editMax.setSelection(StringUtils.length(TextViewUtils.getTrimmedText(editMax)));
    }

    private void clearSelection(TextView view1, TextView view2) {
        if (PatchProxy.proxy(new Object[]{view1, view2}, this, changeQuickRedirect, false, 21088, new Class[]{TextView.class, TextView.class}, Void.TYPE).isSupported)
            return;
        view1.setSelected(false);
        view2.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21089, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Each tile passes the other two so that at most one preset stays selected.
        switch (v.getId()) {
            case R.id.tv_price1:
                onPriceItemClick(v, tvPrice2, tvPrice3);
                break;
            case R.id.tv_price2:
                onPriceItemClick(v, tvPrice1, tvPrice3);
                break;
            case R.id.tv_price3:
                onPriceItemClick(v, tvPrice1, tvPrice2);
                break;
        }
    }

    private void onPriceItemClick(View priceView, TextView otherView1, TextView otherView2) {
        if (PatchProxy.proxy(new Object[]{priceView, otherView1, otherView2}, this, changeQuickRedirect, false, 21090, new Class[]{View.class, TextView.class, TextView.class}, Void.TYPE).isSupported)
            return;
        // If the tag doesn't yield a FilterItem, the tap does nothing.
        FilterItem item = TypeConverter.cast(priceView.getTag(), FilterItem.class);
        if (item != null) {
            // toggleSelection runs first so the watchers have updated minPrice and maxPrice before
            // updateRequest reads them.
            toggleSelection(priceView, getMinText(item), item.getMax());
            clearSelection(otherView1, otherView2);
            updateRequest();
            if (listener != null) {
                listener.onScrollDown();
            }
        }
    }

    private String getMinText(FilterItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21091, new Class[]{FilterItem.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null item falls back to "0", the same lower default applyPriceFilter uses for an empty
        // min.
        return item != null ? item.getMin() : String.valueOf(0);
    }

    private String getMaxText(FilterItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21092, new Class[]{FilterItem.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null item falls back to "100000000", the same upper default applyPriceFilter uses for
        // an empty max.
        return item != null ? item.getMax() : String.valueOf(100000000);
    }

    /**
     * Returns true only when a custom range saved a new PriceRequest; the preset path and an
     * all-empty input return false even when the tile click updated the request.
     */
    public boolean applyPriceFilter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21093, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        //允许出现0-0的情况
        if (!StringUtils.isEmpty(minPrice) && (SafeParser.parseLongOrDefault(minPrice, 0L)) == 0L
                && !StringUtils.sameText(minPrice, "0")) {
            minPrice = "0";
        }
        if (!StringUtils.isEmpty(maxPrice) && SafeParser.parseLongOrDefault(maxPrice, 0L) == 0L
                && !StringUtils.sameText(maxPrice, "0")) {
            maxPrice = "0";
        }
        String min = minPrice;
        String max = maxPrice;
        // Both empty leaves the range unset; one empty side is filled, so min "" and max "50"
        // become "0" and "50", and min "20" with max "" becomes "20" and "100000000".
        if (StringUtils.isEmpty(min) && StringUtils.isEmpty(max)) {
            //ignore
        } else {
            min = StringUtils.isEmpty(min) ? String.valueOf(0) : min;
            max = StringUtils.isEmpty(max) ? String.valueOf(100000000) : max;
        }
        //如果只输入收窄价格，有一端为空，自动修正
        if (StringUtils.isEmpty(min) || StringUtils.isEmpty(max)) {
        } else {
            //自动修正
            if (SafeParser.parseLongOrDefault(max, 0L) > 100000000L) {
                // Values above 100000000 are cut to it and negative ones raised to 0, max here and
                // min below; e.g. max "150000000" becomes "100000000".
                max = String.valueOf(100000000);
            } else if (SafeParser.parseLongOrDefault(max, 0L) < 0L) {
                max = String.valueOf(0);
            }
            if (SafeParser.parseLongOrDefault(min, 0L) > 100000000L) {
                min = String.valueOf(100000000);
            } else if (SafeParser.parseLongOrDefault(min, 0L) < 0L) {
                min = String.valueOf(0);
            }
            // A reversed range is swapped and shown in the inputs: min "300" with max "100" ends
            // as "100" and "300".
            if (SafeParser.parseLongOrDefault(min, 0L) > SafeParser.parseLongOrDefault(max, 0L)) {
                String tmp = min;
                min = max;
                max = tmp;
                setEditTexts(min, max);
            } else {
                setEditTexts(min, max);
            }
        }
        // Assigned again after setEditTexts, whose watchers already copied the same text when the
        // inputs were rewritten.
        minPrice = min;
        maxPrice = max;
        //应用筛选条件到选项
        if (matchesPriceItem(min, max, tvPrice1)) {
            // A range equal to a tile's bounds is applied by clicking that tile, which selects it,
            // refills the inputs and calls updateRequest; an already selected tile is left alone,
            // since a click would deselect it.
            if (!tvPrice1.isSelected()) {
                tvPrice1.performClick();
            }
        } else if (matchesPriceItem(min, max, tvPrice2)) {
            if (!tvPrice2.isSelected()) {
                tvPrice2.performClick();
            }
        } else if (matchesPriceItem(min, max, tvPrice3)) {
            if (!tvPrice3.isSelected()) {
                tvPrice3.performClick();
            }
        } else {
            //价格区间是否为空，   空未选中  非空选中
            if (StringUtils.isEmpty(minPrice) && StringUtils.isEmpty(maxPrice)) {
                // Nothing entered and no tile matched, so no request change is made here.
                return false;
            }
            // A custom range deselects every tile before the request is stored.
            tvPrice1.setSelected(false);
            tvPrice2.setSelected(false);
            tvPrice3.setSelected(false);
            return updateRequest();
        }
        return false;
    }

    private boolean matchesPriceItem(String minPrice, String maxPrice, SqkbTextView textValue) {
        Object[] objects = {minPrice, maxPrice, textValue};
        PatchProxyResult proxyResult = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 21094, new Class[]{String.class, String.class, SqkbTextView.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Bounds are compared as text, not as numbers, against the tile item's values from
        // getMinText and getMaxText.
        FilterItem item = TypeConverter.cast(textValue.getTag(), FilterItem.class);
        return item != null
                && StringUtils.sameText(getMinText(item), minPrice)
                && StringUtils.sameText(getMaxText(item), maxPrice);
    }

    public void resetViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21095, new Class[0], Void.TYPE).isSupported)
            return;
        // Null checks let this run before onBindItemView has found the views; clearing the inputs
        // also updates minPrice and maxPrice through the watchers.
        if (tvPrice1 != null) {
            tvPrice1.setSelected(false);
        }
        if (tvPrice2 != null) {
            tvPrice2.setSelected(false);
        }
        if (tvPrice3 != null) {
            tvPrice3.setSelected(false);
        }
        if (editMin != null) {
            editMin.setText(null);
        }
        if (editMax != null) {
            editMax.setText(null);
        }
    }

    private boolean updateRequest() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21096, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Without searchParams, a bound FilterCate and a non-empty request name, no request is
        // touched and false is returned.
        if (searchParams != null && filterCate != null) {
            FilterRequest filterRequest = searchParams.getFilterRequest();
            if (!StringUtils.isEmpty(filterCate.getRequestName())) {
                // Both bounds empty removes the category's entry and reports false.
                if (StringUtils.isEmpty(maxPrice) && StringUtils.isEmpty(minPrice)) {
                    //移除对象
                    filterRequest.removeRequestFilterItem(filterCate.getRequestName());
                } else {
                    // An existing entry with the same min and max is left as is and reports false;
                    // otherwise a new PriceRequest replaces it and true is returned.
                    PriceRequest priceRequest = TypeConverter.cast(filterRequest.getRequestFilterItem(filterCate.getRequestName()), PriceRequest.class);
                    if (priceRequest != null) {
                        String tmpMinPrice = priceRequest.getMin();
                        if (StringUtils.sameText(priceRequest.getMax(), maxPrice)
                                && StringUtils.sameText(tmpMinPrice, minPrice)) {
                            return false;
                        } else {
                            saveRequest(filterRequest);
                            return true;
                        }
                    } else {
                        saveRequest(filterRequest);
                        return true;
                    }
                }
            }
        }
        return false;
    }


    private void saveRequest(FilterRequest filterRequest) {
        if (PatchProxy.proxy(new Object[]{filterRequest}, this, changeQuickRedirect, false, 21097, new Class[]{FilterRequest.class}, Void.TYPE).isSupported)
            return;
        // Always a new object, so an entry already in the FilterRequest is replaced rather than
        // edited.
        priceRequest = new PriceRequest();
        priceRequest.setMin(minPrice);
        priceRequest.setMax(maxPrice);
        filterRequest.putRequestFilterItem(filterCate.getRequestName(), priceRequest);
    }

    //是否输入框正在有输入
    public boolean isEditFocused() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21098, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // True while either input has focus; the null checks cover calls before onBindItemView.
        if ((editMax != null && editMax.isFocused())
                || (editMin != null && editMin.isFocused())) {
            return true;
        }
        return false;
    }
}
