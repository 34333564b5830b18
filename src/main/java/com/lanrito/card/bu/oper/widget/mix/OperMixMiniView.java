/*
 * Lays out a list of Oper entries as a vertical stack of horizontal rows with colNum cells per
 * row, each cell an icon with a corner badge above a one-line title. setOpers is the entry point:
 * it skips the rebuild when isSameOpers finds the new list equivalent, and otherwise clears all
 * children and builds rows through createRow and createItemView. Each cell carries its Oper and
 * its absolute index as view tags, and onClick reads them back to notify the
 * OnMiniOperClickListener. baseIndex offsets every index that is reported.
 */
package com.lanrito.card.bu.oper.widget.mix;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.CollectionUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class OperMixMiniView extends LinearLayout implements View.OnClickListener {

    private List<Oper> opers;
    /**
     * Cells per row; it is read only while setOpers builds rows, so change it before setting the
     * list.
     */
    private int colNum = 5;
    private OnMiniOperClickListener operListener;
    /**
     * Added to each cell's index before that index is reported on click; only the
     * Context-and-index constructor sets it, and the others keep 0.
     */
    private int baseIndex = 0;

    public OperMixMiniView(Context context, int baseIndex) {
        super(context);
        initView();
        this.baseIndex = baseIndex;
    }

    public OperMixMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OperMixMiniView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setColNum(int num) {
        this.colNum = num;
    }

    public void setOperLisn(OnMiniOperClickListener listener) {
        this.operListener = listener;
    }


    public Oper getOper(int index) {
        return CollectionUtils.get(opers, index);
    }

    public void setOpers(List<Oper> opers) {

        if (isSameOpers(this.opers, opers)) {
            return;
        }

        this.opers = opers;

        if (getChildCount() > 0) {
            removeAllViews();
        }

        if (CollectionUtils.isEmpty(opers)) {
            return;
        }

        // Ceiling division: 7 opers with colNum 5 give (7 + 4) / 5 = 2 rows, and the second row
        // covers indices 5 to 9.
        int rowCount = (opers.size() + colNum - 1) / colNum;
        for (int i = 0; i < rowCount; i++) {
            addView(createRow(getContext(), opers, i), LayoutParamsUtils.createLinearMatchWidthParams());
        }
    }

    private View createRow(Context context, List<Oper> opers, int rowIndex) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The last row still makes colNum cells; a position with no Oper gets a blank View with
        // the same weight, so its columns line up with the full rows above.
        for (int i = 0; i < colNum; i++) {
            int index = rowIndex * colNum + i;
            Oper oper = CollectionUtils.get(opers, index);
            View itemView = createItemView(context, rowIndex * colNum + i, oper);
            if (itemView != null) {
                // Weight 1 on every cell splits the row width evenly.
                layout.addView(itemView, LayoutParamsUtils.createLinearGravityParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        return layout;
    }

    private View createItemView(Context context, int index, Oper oper) {
        // A null oper becomes an empty placeholder with no click listener that still takes its
        // share of the row.
        if (oper == null) {
            return new View(context);
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOnClickListener(this);
        // Two tags: the keyed one holds the Oper and the default one holds the absolute index as
        // an Integer. onClick casts both back, so their types must stay in step.
        layout.setTag(R.id.tag_obj, oper);
        layout.setTag(index + baseIndex);

        FrameLayout picContainer = new FrameLayout(context);
        FrescoImageView iconImg = new FrescoImageView(context);
        iconImg.initDefault();
        iconImg.setFrescoScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        CpTextView titleTxt = new CpTextView(context);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleTxt.setTextColor(0xFF313134);
        titleTxt.setPadding(0, DensityUtils.dpToPx(context, 6), 0, 0);
        titleTxt.setSingleLine();
        titleTxt.setEllipsize(TextUtils.TruncateAt.END);

        // 角标
        FrescoImageView cornerImg = new FrescoImageView(context);
        cornerImg.initDefault();
        cornerImg.setFrescoScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        picContainer.addView(iconImg, LayoutParamsUtils.createFrameMatchParams());
        // The 18dp badge sits in the top-end corner over the 48dp icon, which fills its frame.
        picContainer.addView(cornerImg, LayoutParamsUtils.createFrameGravityParams(DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 18), Gravity.TOP | Gravity.END));
        layout.addView(picContainer, LayoutParamsUtils.createLinearParams(DensityUtils.dpToPx(context, 48), DensityUtils.dpToPx(context, 48)));
        layout.addView(titleTxt, LayoutParamsUtils.createLinearWrapParams());
        iconImg.setImageUriByLp(oper.getPic());
        cornerImg.setImageUriByLp(oper.getPic2());
        titleTxt.setText(oper.getTitle());
        return layout;
    }

    public interface OnMiniOperClickListener {
        void onMiniOperClick(Oper op, int index);
    }

    @Override
    public void onClick(View v) {
        if (operListener != null) {
            // Only cells built by createItemView carry this listener, so both tags are set; with
            // no listener registered, a click does nothing.
            operListener.onMiniOperClick((Oper) v.getTag(R.id.tag_obj), (Integer) v.getTag());
        }
    }

    private boolean isSameOpers(List<Oper> lastOpers, List<Oper> newOpers) {
        // This also returns true when both lists are null.
        if (lastOpers == newOpers) return true;

        if (CollectionUtils.size(lastOpers) != CollectionUtils.size(newOpers)) {
            return false;
        }

        for (int j = 0; j < CollectionUtils.size(lastOpers); j++) {
            Oper temp1 = CollectionUtils.get(lastOpers, j);
            Oper temp2 = CollectionUtils.get(newOpers, j);
            // A null entry on either side is skipped, so a null alone never forces a rebuild.
            if (temp1 == null || temp2 == null) continue;
            //如果id不相等需要刷新，判断临时elementID
            if (!temp1.equals(temp2) || temp1.getElementId() != temp2.getElementId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the stored list itself, the same reference that the next setOpers call compares in
     * isSameOpers.
     */
    public List<Oper> getOpers() {
        return opers;
    }
}
