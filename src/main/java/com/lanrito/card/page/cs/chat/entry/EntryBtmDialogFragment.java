/*
 * Bottom dialog that shows either recent orders or recently browsed items, with a title and a
 * close button. The height is fixed at 442 dp before the base class builds the view, and
 * contentType picks the content fragment.
 */
package com.lanrito.card.page.cs.chat.entry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.cs.chat.entry.browse.RecentBrowseFragment;
import com.lanrito.card.page.cs.chat.entry.order.RecentOrderFragment;

public class EntryBtmDialogFragment extends BaseBtmDialogFragment {
    private ImageView closeButton;
    private TextView titleView;

    /**
     * 1 shows recent orders and 2 shows recent browsing; any other value shows recent orders and
     * leaves the layout's title unchanged.
     */
    private int contentType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before super.onCreateView so that the root params and the window in onStart both use
        // it: at a density of 3, 442 dp is 1326 px.
        setDialogHeight(DensityUtils.dpToPx(inflater.getContext(), 442f));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    Fragment createContentFragment() {
        // titleView is already bound here because the base class calls bindViews first.
        if (contentType == 1) {
            titleView.setText("在乐购宝的最近订单");
            return RecentOrderFragment.newInstance(getContext(), null);
        } else if (contentType == 2) {
            titleView.setText("最近浏览");
            return RecentBrowseFragment.newInstance(getContext(), null);
        } else {
            return RecentOrderFragment.newInstance(getContext(), null);
        }
    }

    @Override
    void bindViews(View contentView) {
        closeButton = contentView.findViewById(R.id.chatOrderClose);
        titleView = contentView.findViewById(R.id.chatListTitle);
        // The close button only dismisses the dialog.
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    @Override
    int getContainerId() {
        return R.id.frContent;
    }

    @Override
    int getLayoutId() {
        return R.layout.dialog_cs_chat_order;
    }
}
