/*
 * Header holder for the list; it adds nothing beyond passing context and orientation to the linear
 * base holder.
 */
package com.rentalor.widget.rv.hf;

import android.content.Context;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderLinearBase;

/**
 * {@link ExRvItemViewHolderHeader}：列表的Header部分
 */
public class ExRvItemViewHolderHeader extends ExRvItemViewHolderLinearBase{

    public ExRvItemViewHolderHeader(Context context, int orientation) {
        super(context, orientation);
    }
}
