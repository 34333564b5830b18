/*
 * Row holder for the asset-comparison table. Each row shows three text cells, and a ViewStyle
 * value sets the same background colour, text size and text colour on all three. The cell fields
 * are filled in onBindItemView, so bindTexts and applyStyle work only after that call.
 */
package com.lanrito.card.bu.user.tempauth.ui;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class PostAuthAccountInfosItemHolder extends ExRvItemViewHolderBase implements View.OnClickListener {

    private CpTextView firstValueView;
    private CpTextView secondValueView;
    private CpTextView thirdValueView;

    public PostAuthAccountInfosItemHolder(ViewGroup parent) {
        super(parent, R.layout.page_post_auth_chooseuid_account_info_item_widget);
    }

    @Override
    public void onBindItemView(View itemView) {
        firstValueView = itemView.findViewById(R.id.value1);
        secondValueView = itemView.findViewById(R.id.value2);
        thirdValueView = itemView.findViewById(R.id.value3);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Colours are ARGB ints with full alpha, as the 0xff prefix shows. HEADER styles the top row,
     * and the two DATAITEM styles alternate across the data rows.
     */
    public enum ViewStyle {
        HEADER(0xffff9826, 14, 0xffffffff),
        DATAITEM_WHITE(0xffffffff, 12, 0xffff9400),
        DATAITEM_F8E9(0xfffff8e9, 12, 0xffff9400);

        private int backgroundColor;
        private int textSize;
        private int textColor;

        ViewStyle(int backgroundColor, int textSize, int textColor) {
            this.backgroundColor = backgroundColor;
            this.textSize = textSize;
            this.textColor = textColor;
        }
    }

    public void applyStyle(ViewStyle style) {
        // Every call sets all three properties on all three cells. A recycled holder therefore
        // never keeps the previous row's look.
        firstValueView.setBackgroundColor(style.backgroundColor);
        secondValueView.setBackgroundColor(style.backgroundColor);
        thirdValueView.setBackgroundColor(style.backgroundColor);

        firstValueView.setTextSize(style.textSize);
        secondValueView.setTextSize(style.textSize);
        thirdValueView.setTextSize(style.textSize);

        firstValueView.setTextColor(style.textColor);
        secondValueView.setTextColor(style.textColor);
        thirdValueView.setTextColor(style.textColor);
    }

    public void bindTexts(ViewStyle viewStyle, String tag, String money, String worth) {
        firstValueView.setText(tag);
        secondValueView.setText(money);
        thirdValueView.setText(worth);

        // The style is applied after the texts, so each bind fully resets both the content and the
        // appearance of the row.
        applyStyle(viewStyle);
    }
}
