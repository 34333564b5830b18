/*
 * Adapter for the comparison table. Position 0 is a fixed header row, and each later position n
 * shows old-user entry n-1, paired by index with temp-user entry n-1. setUsers copies both lists,
 * makes the old-user copy the adapter's items and refreshes. getDataCount adds one row for the
 * header, and getViewStyle alternates the colours of the data rows.
 */
package com.lanrito.card.bu.user.tempauth.ui;

import android.view.ViewGroup;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.bu.user.tempauth.assets.TempAuthFormatter;
import com.lanrito.card.bu.user.tempauth.bean.SqkbTempAuthAssetsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择主账号资产展开adapter
 *
 */

public class PostAuthChooseUidAdapter extends ExRvAdapterMulti<SqkbTempAuthAssetsResponse.TempUserInfo> {

    private static final int VIEWTYPE_HEADER = 1;
    private static final int VIEWTYPE_DATA_ITEM = 2;

    private List<SqkbTempAuthAssetsResponse.TempUserInfo> oldUsers = new ArrayList<>();
    private List<SqkbTempAuthAssetsResponse.TempUserInfo> tempUsers = new ArrayList<>();

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        // Both known view types build the same holder, so only the position check in bindHolder
        // tells the header apart from data rows. Any other type gets an empty holder.
        if (VIEWTYPE_HEADER == viewType) {
            return new PostAuthAccountInfosItemHolder(parent);
        }
        else if (VIEWTYPE_DATA_ITEM == viewType) {
            return new PostAuthAccountInfosItemHolder(parent);
        }
        return ExRvItemViewHolderEmpty.create(parent);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (holder instanceof PostAuthAccountInfosItemHolder) {
            PostAuthAccountInfosItemHolder foneHolder = (PostAuthAccountInfosItemHolder) holder;

            if (position == 0) {
                foneHolder.bindTexts(getViewStyle(position), "项目名", "新账号", "老账号");
            } else {
                // Subtracting one skips the header. For example, position 3 reads old-user entry 2
                // and temp-user entry 2.
                SqkbTempAuthAssetsResponse.TempUserInfo userItem = getItem(position - 1);
                SqkbTempAuthAssetsResponse.TempUserInfo oldusrItem = ListUtils.get(tempUsers, position - 1);
                // The second cell, under the header's new-account column, gets the temp-user
                // money. The third cell, under the old-account column, gets the old-user money.
                foneHolder.bindTexts(getViewStyle(position), TempAuthFormatter.formatName(userItem),
                        TempAuthFormatter.formatMoney(oldusrItem), TempAuthFormatter.formatMoney(userItem));
            }
        }
    }

    public void setUsers(List<SqkbTempAuthAssetsResponse.TempUserInfo> oldUsers, List<SqkbTempAuthAssetsResponse.TempUserInfo> tempUsers) {
        this.oldUsers.clear();
        this.tempUsers.clear();
        // Everything is cleared before adding, so a repeated call replaces the rows instead of
        // appending to them.
        clearItems();

        ListUtils.addAll(this.oldUsers, oldUsers);
        ListUtils.addAll(this.tempUsers, tempUsers);

        // Only the old-user list becomes the adapter's items, so the row count follows that list.
        // Temp-user entries are looked up by index.
        addItems(this.oldUsers);

        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        // With three old users the count is 4, header included. An empty list still gives 1, which
        // is the header alone.
        return getItems() == null ? 0 : (getItems().size() + 1);
    }

    /**
     * 获取实际的样式
     */
    private PostAuthAccountInfosItemHolder.ViewStyle getViewStyle(int position) {
        if (position == 0) {
            return PostAuthAccountInfosItemHolder.ViewStyle.HEADER;
        }

        // Data rows alternate starting with white. Position 1 is white, position 2 uses the F8E9
        // style, and position 3 is white again.
        if ((position - 1) % 2 == 0) {
            return PostAuthAccountInfosItemHolder.ViewStyle.DATAITEM_WHITE;
        }
        return PostAuthAccountInfosItemHolder.ViewStyle.DATAITEM_F8E9;
    }

    @Override
    public int getDataViewType(int position) {
        if (position == 0) {
            return VIEWTYPE_HEADER;
        }
        return VIEWTYPE_DATA_ITEM;
    }


}
