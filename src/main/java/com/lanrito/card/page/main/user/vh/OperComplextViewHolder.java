/*
 * Renders a grid of ComplextOper entries, each shown as an inner ItemView with an icon, a title
 * and either a number badge or a dot. setOperGroup is the entry point: a different holder object
 * rebuilds the whole grid, while the same object only re-applies the tip of the remembered entry
 * whose fixed type is 4. onBindItemView supplies the grid that rendering fills. A tap on an entry
 * calls ComplextOperListener.onOper with its index and entry.
 */
package com.lanrito.card.page.main.user.vh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.gridlayout.widget.GridLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.lanrito.card.R;
import com.lanrito.card.page.main.user.ComplextOperListener;
import com.lanrito.card.page.main.user.bean.ComplextOper;
import com.lanrito.card.page.main.user.bean.ComplextOperHolder;
import com.lanrito.card.view.CpTextView;

import java.util.List;

public class OperComplextViewHolder extends ExRvItemViewHolderBase {

    public OperComplextViewHolder(ViewGroup parent, ComplextOperListener clickListener) {
        super(parent, R.layout.page_user_complex_oper_vh);
        this.clickListener = clickListener;
    }

    private GridLayout gridLayout;

    private ComplextOperListener clickListener;

    @Override
    public void onBindItemView(View view) {
        gridLayout = (GridLayout) view.findViewById(R.id.glSetting);
    }

    private ComplextOperHolder operGroup;

    /** 固定类型为4的入口及其视图，用于单独刷新提示 */
    private ComplextOper fixedOper;
    private ItemView fixedItemView;

    public void setOperGroup(ComplextOperHolder operGroup) {
        // Compared by reference, not equals: passing the same instance with changed contents
        // refreshes only the type-4 tip, and any other change is not redrawn.
        if (this.operGroup == operGroup) {
            refreshFixedItem();
        } else {
            this.operGroup = operGroup;
            // A null group clears the grid and adds nothing.
            renderItems(this.operGroup == null ? null : operGroup.getComplextOpers());
        }
    }

    private void refreshFixedItem() {
        if (fixedOper != null && fixedItemView != null) {
            fixedItemView.bindTip(fixedOper);
        }
    }

    private void renderItems(List<ComplextOper> operList) {
        if (gridLayout != null) {
            // Clearing first stops repeated renders from stacking duplicate items.
            gridLayout.removeAllViews();
        }

        if (!ListUtils.isEmpty(operList)) {
            for (int i = 0; i < operList.size(); i++) {
                ComplextOper oper = operList.get(i);
                ItemView itemView = createItemView(gridLayout, oper, i);
                itemView.bindOper(oper);

                // If several entries have type 4, the last one wins and is the one later refreshed
                // alone.
                if (oper.getLocalFixedOperType() == 4) {
                    fixedOper = oper;
                    fixedItemView = itemView;
                }
            }
        }
    }

    private ItemView createItemView(GridLayout gridLayout, final ComplextOper oper, final int position) {
        ItemView item = new ItemView(gridLayout.getContext());
        // The position and oper captured here stay fixed for this view until the grid is rebuilt.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onOper(position, oper);
                }
            }
        });

        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        // Weight 1 on both specs, together with width 0, splits the space equally between cells,
        // using the grid's column count.
        lp.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
        lp.topMargin = DensityUtils.dpToPx(gridLayout.getContext(), 5);
        lp.bottomMargin = DensityUtils.dpToPx(gridLayout.getContext(), 5);
        lp.width = 0;

        gridLayout.addView(item, lp);
        return item;
    }


    public class ItemView extends FrameLayout {

        private FrescoImageView iconView;
        private CpTextView titleView;
        private CpTextView numTipView;
        private View pointTipView;

        public ItemView(Context context) {
            super(context);
            // Lets children draw outside this view's bounds.
            setClipChildren(false);
            inflateView(context);
            bindViews();
        }

        private void inflateView(Context context) {
            // Inflated without a root, then added with match-width frame params, so the XML root's
            // own layout params are not used.
            View itemView = LayoutInflater.from(context).inflate(R.layout.page_user_complex_item_view, null);
            addView(itemView, LayoutParamsUtils.createFrameMatchWidthParams());
        }

        private void bindViews() {
            iconView = (FrescoImageView) findViewById(R.id.fivCover);
            titleView = (CpTextView) findViewById(R.id.tvTitle);
            numTipView = (CpTextView) findViewById(R.id.tvNumTip);
            pointTipView = findViewById(R.id.tvPointTip);
        }

        public void bindOper(ComplextOper oper) {
            bindIcon(oper);
            bindTitle(oper);
            bindTip(oper);
        }

        private void bindIcon(ComplextOper oper) {
            // Fixed entries use a bundled drawable resource; all other entries load the pic
            // address.
            if (oper.isLocalIsFixed()) {
                iconView.setImageResId(oper.getLocalIconRes());
            } else {
                iconView.setImageUriByLp(oper.getPic());
            }
        }

        private void bindTitle(ComplextOper oper) {
            titleView.setText(oper.getTitle());
        }

        public void bindTip(ComplextOper oper) {
            // Info type 2 shows a numeric badge capped at two digits, e.g. 7 shows "7", 150 shows
            // "99+", and 0 or below hides it; the dot is always hidden.
            if (oper.getLocalInfoType() == 2) {
                int num = SafeParser.parseIntOrDefault(oper.getLocalInfo(), 0);
                if (num <= 0) {
                    ViewUtils.setInvisible(numTipView);
                } else {
                    String numTxt = num > 99 ? "99+" : String.valueOf(num);
                    numTipView.setText(numTxt);
                    ViewUtils.setVisible(numTipView);
                }
                ViewUtils.setInvisible(pointTipView);

            } else if (oper.getLocalInfoType() == 1) {
                int num = SafeParser.parseIntOrDefault(oper.getLocalInfo(), 0);
                if (num > 0) {
                    ViewUtils.setVisible(pointTipView);
                } else {
                    ViewUtils.setInvisible(pointTipView);
                }
                ViewUtils.setInvisible(numTipView);

            } else {
                ViewUtils.setInvisible(numTipView);
                ViewUtils.setInvisible(pointTipView);
            }
        }
    }

}
