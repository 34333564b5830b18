/*
 * Builds a vertical list from one CateDataListOperResult: an optional first title, up to ten mini
 * opers in one OperMixMiniView, an optional divider and second title, then a second
 * OperMixMiniView for any mini opers after the tenth. setData rebuilds all children on each call
 * and reports whether anything was added. The listener set through setOnMiniOperClick is handed to
 * each OperMixMiniView when that view is created, so it must be set before setData to reach them.
 * getOpers returns the mini list taken from the last non-null result passed to setData.
 */
package com.lanrito.card.page.cate.apdk.fra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.oper.widget.mix.OperMixMiniView;
import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class OperMixMiniViewGroup extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copied into each OperMixMiniView when it is created; changing it later leaves the existing
     * children with the earlier listener.
     */
    private OperMixMiniView.OnMiniOperClickListener miniClickListener;
    /**
     * Mini list of the last non-null result, kept even when it is empty or null.
     */
    private List<Oper> miniOpers;

    public OperMixMiniViewGroup(Context context) {
        super(context);
        init();
    }

    public OperMixMiniViewGroup(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public OperMixMiniViewGroup(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * All three constructors call this, so the group stacks its children top to bottom however it
     * is created.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setOnMiniOperClick(OperMixMiniView.OnMiniOperClickListener onMiniOperClickListener) {
        this.miniClickListener = onMiniOperClickListener;
    }

    /**
     * A null result changes nothing and returns false. Example: 14 mini opers, a titled first
     * module and an untitled second module give a title, a mini view of items 0–9, a divider and a
     * mini view of items 10–13, so four children and true.
     */
    public boolean setData(CateDataListOperResult cateDataListOperResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cateDataListOperResult}, this, changeQuickRedirect, false, 8061, new Class[]{CateDataListOperResult.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (cateDataListOperResult == null) {
            return false;
        } else {
            boolean hasMiniOpers = !ListUtils.isEmpty(cateDataListOperResult.getMiniList());
            this.miniOpers = cateDataListOperResult.getMiniList();
            // Old children are dropped first, so repeated calls rebuild the list instead of
            // appending to it.
            removeAllViews();
            // Only the first Oper of each module list is used, and only for its title.
            Oper module1Oper = ListUtils.get(cateDataListOperResult.getModule1Oper(), 0);
            if (module1Oper != null && !StringUtils.isEmpty((CharSequence) module1Oper.getTitle())) {
                addTitle(module1Oper);
            }
            if (hasMiniOpers) {
                addMiniView(ListUtils.subList(cateDataListOperResult.getMiniList(), 0, 10), 0);
            }
            Oper module2Oper = ListUtils.get(cateDataListOperResult.getModule2Oper(), 0);
            // true ^ x is the negation of x: a second title exists when the first module2 Oper is
            // non-null and has a non-empty title.
            boolean hasModule2Title = true ^ (module2Oper == null || StringUtils.isEmpty((CharSequence) module2Oper.getTitle()));
            boolean hasOverflow = ListUtils.size(cateDataListOperResult.getMiniList()) > 10;
            // The divider appears when a second title or more than ten mini opers follow; with
            // only a second title it is the first child.
            if (hasModule2Title || hasOverflow) {
                addDivider();
            }
            if (hasModule2Title) {
                addTitle(module2Oper);
            }
            if (hasOverflow) {
                // The remainder, from index 10 to the end, goes into a second view, with 10 passed
                // as its offset.
                addMiniView(ListUtils.subList(cateDataListOperResult.getMiniList(), 10, cateDataListOperResult.getMiniList().size()), 10);
            }
            // False means nothing was built, for example when there are no titles and the mini
            // list is empty.
            return getChildCount() > 0;
        }
    }

    /**
     * Builds a one-line centred title with drawables on both sides, 12dp text and a 12dp gap
     * between the text and each drawable.
     */
    private void addTitle(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 8062, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = new CpTextView(getContext());
        textView.setTextColor(ResourceHelper.getColor2(getContext(), R.color.cp_text_deep_blue));
        textView.setText(oper.getTitle());
        textView.setMaxLines(1);
        textView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 12.0f));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        TextViewUtils.setDrawableResources(textView, R.mipmap.ic_suit_text_header_left, 0, R.mipmap.ic_suit_text_header_right, 0);
        // The title is a fixed 38dp tall and centred horizontally by the
        // gravity below.
        LinearLayout.LayoutParams createLinearParams = LayoutParamsUtils.createLinearParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 38.0f));
        createLinearParams.leftMargin = DensityUtils.dpToPx(getContext(), 12.0f);
        createLinearParams.rightMargin = createLinearParams.leftMargin;
        createLinearParams.gravity = Gravity.CENTER;
        addView(textView, createLinearParams);
    }

    private void addDivider() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = new View(getContext());
        view.setBackgroundColor(ResourceHelper.getColor2(getContext(), R.color.cp_page_bg));
        // A full-width bar 5dp tall.
        addView(view, LayoutParamsUtils.createLinearParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 5.0f)));
    }

    /**
     * The offset i is the position, in the full mini list, of the first item in list: 0 for the
     * first view and 10 for the second.
     */
    private void addMiniView(List<Oper> list, int i) {
        if (PatchProxy.proxy(new Object[]{list, new Integer(i)}, this, changeQuickRedirect, false, 8064, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        OperMixMiniView operMixMiniView = new OperMixMiniView(getContext(), i);
        // The listener is copied here, which is why setOnMiniOperClick must come before setData.
        operMixMiniView.setOperLisn(this.miniClickListener);
        operMixMiniView.setDividerDrawable(ResourceHelper.getDrawable(getContext(), R.drawable.shape_main_home_header_cate_split_vert));
        // The divider drawable is drawn before the first child, between children and after the
        // last child.
        operMixMiniView.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        operMixMiniView.setOpers(list);
        addView(operMixMiniView);
    }

    /**
     * Returns the stored reference itself, which is null until setData receives a non-null result.
     */
    public List<Oper> getOpers() {
        return this.miniOpers;
    }
}
