/*
 * Builds the other-function area as a grid of entries, four per horizontal row, inside a container
 * LinearLayout. bind clears the container, splits the Oper list into groups of four and passes
 * each group to addRow. addRow pads a short group with blank placeholders, creates a row layout
 * and inflates one cell per entry. Fixed entries show a local icon, a title and an optional
 * numeric corner badge, while remote entries show a picture URL and a title. onBindItemView must
 * run first so that the container is found.
 */
package com.lanrito.card.refactor.user.ui.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.refactor.user.model.bean.OtherFunctionOper;
import com.lanrito.card.refactor.user.model.ui.UserCenterOtherFunctionArea;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

import java.util.ArrayList;
import java.util.List;

public class UserCenterOtherFunctionAreaViewHolder extends ExRvItemViewHolderBase implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives one child LinearLayout per row. It is emptied at the start of every bind so that
     * rows do not pile up when the holder is reused.
     */
    private LinearLayout container;

    public UserCenterOtherFunctionAreaViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_center_module_other_function_area);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 21611, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        container = itemView.findViewById(R.id.content_parent);
    }

    public void bind(UserCenterOtherFunctionArea area) {
        if (PatchProxy.proxy(new Object[]{area}, this, changeQuickRedirect, false, 21612, new Class[]{UserCenterOtherFunctionArea.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null list clears the rows from the previous bind and returns.
        if (area == null || CollectionUtils.isEmpty(area.getOperList())) {
            if (container != null) {
                container.removeAllViews();
            }
            return;
        }
        if (container != null) {
            container.removeAllViews();
        }
        int num = 0;
        // tempList is reused for every row. addRow may append placeholders to it, and it is
        // cleared after each full row.
        List<Oper> tempList = new ArrayList<>();
        // 每4个入口一行
        for (Oper oper : area.getOperList()) {
            tempList.add(oper);
            num += 1;
            // Every fourth entry flushes a row. With 6 entries, entries 1 to 4 form the first row
            // and the last 2 go to the call after the loop.
            if (num % 4 == 0) {
                addRow(tempList);
                tempList.clear();
            }
        }
        // The 1 to 3 leftover entries make a last, shorter row, which addRow pads to four.
        if (!CollectionUtils.isEmpty(tempList)) {
            addRow(tempList);
        }
    }

    private void addRow(List<Oper> band) {
        if (PatchProxy.proxy(new Object[]{band}, this, changeQuickRedirect, false, 21613, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(band)) {
            return;
        }
        // 不足4个时用空白占位补齐
        if (CollectionUtils.size(band) < 4) {
            // With 2 entries, add is 2, so two fixed OtherFunctionOper placeholders of type 0 are
            // appended as blank cells. This keeps the last row's cell count equal to a full row's.
            // The list passed in is modified.
            int add = 4 - CollectionUtils.size(band);
            for (int index = 0; index < add; index++) {
                band.add(new OtherFunctionOper().setFixed(true).setFixedType(0));
            }
        }
        LinearLayout layout = new LinearLayout(getItemView().getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = LayoutParamsUtils.createLinearMatchParams();
        // Each row gets 3dp above and below, so adjacent rows sit 6dp apart.
        params.topMargin = DensityUtils.dpToPx(getItemView().getContext(), 3.0F);
        params.bottomMargin = DensityUtils.dpToPx(getItemView().getContext(), 3.0F);
        container.addView(layout, params);
        for (Oper oper : band) {
            // Entries that are not OtherFunctionOper are counted into a row but skipped here, so
            // that row ends up with fewer than four cells.
            if (!(oper instanceof OtherFunctionOper)) {
                continue;
            }
            OtherFunctionOper function = (OtherFunctionOper) oper;
            if (function == null) {
                continue;
            }
            // The cell is inflated against the row without being attached. It is added further
            // down with explicit wrap-content, centered params.
            ConstraintLayout view = (ConstraintLayout) LayoutInflater
                    .from(getItemView().getContext())
                    .inflate(R.layout.user_center_module_other_function_single_item, layout, false);
            FrescoImageView iconView = view.findViewById(R.id.fiv_item_icon);
            SqkbTextView titleView = view.findViewById(R.id.tv_item_title);
            SqkbTextView cornerTipsView = view.findViewById(R.id.tv_top_right_tips);

            // A fixed entry of type 0 is left as an empty cell with no tag and no click listener.
            if (function.isFixed()) {
                if (function.getFixedType() == 0) {
                    // 占位符view 空白
                } else {
                    // 固定入口使用本地图标和标题
                    iconView.setImageResId(function.getIconRes());
                    ViewUtils.setVisible(iconView);
                    titleView.setText(function.getTitleFixed());
                    ViewUtils.setVisible(titleView);
                    view.setTag(function);
                    // 角标数字如何显示
                    if (StringUtils.isEmpty(function.getCornerInfo())) {
                        ViewUtils.setInvisible(cornerTipsView);
                    } else {
                        // A corner string that fails to parse becomes 0. Like any value of 0 or
                        // below, it hides the badge.
                        int count = SafeParser.parseIntOrDefault(function.getCornerInfo(), 0);
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) cornerTipsView.getLayoutParams();
                        // A count of 1 to 9 shows the digit in a fixed 13dp square. A count of 10
                        // to 99 wraps the text with 3dp side padding. Above 99, no text is shown
                        // and an out-of-limit image is used as the background.
                        if (count > 0 && count <= 9) {
                            lp.width = DensityUtils.dpToPx(getItemView().getContext(), 13.0F);
                            lp.height = DensityUtils.dpToPx(getItemView().getContext(), 13.0F);
                            cornerTipsView.setLayoutParams(lp);
                            cornerTipsView.setPadding(0, 0, 0, 0);
                            ViewUtils.setVisible(cornerTipsView);
                            cornerTipsView.setText(String.valueOf(count));
                            cornerTipsView.setBackgroundResource(R.drawable.user_center_module_other_function_corner_tips_bg);
                        } else if (count > 9 && count <= 99) {
                            lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                            lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                            cornerTipsView.setLayoutParams(lp);
                            int padding = DensityUtils.dpToPx(getItemView().getContext(), 3.0F);
                            cornerTipsView.setPadding(padding, 0, padding, 0);
                            ViewUtils.setVisible(cornerTipsView);
                            cornerTipsView.setText(String.valueOf(count));
                            cornerTipsView.setBackgroundResource(R.drawable.user_center_module_other_function_corner_tips_bg);
                        } else if (count > 99) {
                            lp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                            lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                            cornerTipsView.setLayoutParams(lp);
                            cornerTipsView.setPadding(0, 0, 0, 0);
                            ViewUtils.setVisible(cornerTipsView);
                            cornerTipsView.setText("");
                            cornerTipsView.setBackgroundResource(R.mipmap.user_center_module_other_function_item_corner_info_out_limit);
                        } else {
                            ViewUtils.setInvisible(cornerTipsView);
                        }
                    }
                    // Only fixed entries of a non-zero type and remote entries get a tag and this
                    // holder as their click listener.
                    view.setOnClickListener(this);
                }
            } else {
                // 远程配置的图标和标题
                iconView.setImageUriByLp(function.getPic());
                ViewUtils.setVisible(iconView);
                titleView.setText(function.getTitle());
                ViewUtils.setVisible(titleView);
                // The OtherFunctionOper itself is the tag, so the clicked cell carries its entry.
                view.setTag(function);
                // 这里没有角标，先不展示了
                view.setOnClickListener(this);
            }
            // Each cell is wrap-content and centered horizontally within its row.
            layout.addView(view, LayoutParamsUtils.createLinearGravityParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        }
    }
}
