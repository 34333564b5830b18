/*
 * Holds the title row of the mentor list: it only inflates page_mentor_list_vh_title, and
 * onBindItemView binds no data, so the row shows whatever the layout itself contains.
 */
package com.lanrito.card.page.mentor.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.R;

public class MentorListTitleViewHolder extends ExRvItemViewHolderBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MentorListTitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_mentor_list_vh_title);
    }

    @Override
    public void onBindItemView(View itemView) {

    }

}
