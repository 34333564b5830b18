/*
 * Marked deprecated; it makes the whole row clickable through the base holder and looks up cover
 * and title views, but binds no data to them.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.lanrito.card.R;

@Deprecated
public class OperViewHolder extends ExRvItemViewHolderBase {

    private FrescoImageView coverView;
    private TextView titleView;

    @Override
    public void onBindItemView(View view) {
        view.setOnClickListener(this);
        coverView = (FrescoImageView) view.findViewById(R.id.aivCover);
        titleView = (TextView) view.findViewById(R.id.tvTitle);

    }

    protected OperViewHolder() {
        super(null);
    }
}
