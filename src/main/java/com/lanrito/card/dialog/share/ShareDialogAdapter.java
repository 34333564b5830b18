/*
 * Shows the share targets as list rows through an adapter base class. Every view type gets the
 * same ViewHolder, built from the share item layout, and binding passes the item at each position
 * to that holder's bindData. The holder looks up its icon, name and tips views in onBindItemView,
 * then fills them for each item, showing tips only when they are present.
 */
package com.lanrito.card.dialog.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.adapter.ExRvAdapterBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.sns.bean.ShareChannelInfo;

import java.util.List;

/**
 * 描述：分享弹窗Adapter
 */

public class ShareDialogAdapter extends ExRvAdapterBase<ShareChannelInfo, ExRvItemViewHolderBase> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The list goes to setItems, and getItem in bindViewHolder later reads from it by position.
     */
    public ShareDialogAdapter(List<ShareChannelInfo> items) {
        setItems(items);
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5899, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        // viewType is ignored, so every row is a ViewHolder; the cast in bindHolder relies on
        // this.
        return createChannelHolder(parent, viewType);
    }

    public ViewHolder createChannelHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5896, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(parent);
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5898, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5897, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.bindData(getItem(position));
    }

    /**
     * 分享渠道 ViewHolder
     */
    public final class ViewHolder extends ExRvItemViewHolderBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * These are assigned in onBindItemView and read by bindData, so bindData must not run
         * before it.
         */
        private TextView channelNameView;
        private TextView tipsView;
        private FrescoImageView coverView;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.dialog_share_item);
        }

        @Override
        public void onBindItemView(View root) {
            if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 5900, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The holder itself becomes the row's click listener; onClick is not declared here, so
            // the handler is inherited from ExRvItemViewHolderBase.
            root.setOnClickListener(this);
            channelNameView = (TextView) root.findViewById(R.id.tvChannel);
            tipsView = (TextView) root.findViewById(R.id.tvTips);
            coverView = (FrescoImageView) root.findViewById(R.id.fivCover);
        }

        public void bindData(ShareChannelInfo data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5901, new Class[]{ShareChannelInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            if (data == null) {
                // A null item is replaced by an empty ShareChannelInfo so the getters below can be
                // called without null checks.
                data = new ShareChannelInfo();
            }

            coverView.setImageResIdByLp(data.getIconRes());
            channelNameView.setText(data.getName());
            // A holder can be bound again for another item, so the tips view must be hidden for
            // items without tips; otherwise text from an earlier item would stay visible.
            if (!StringUtils.isEmpty(data.getTips())) {
                tipsView.setText(data.getTips());
                ViewUtils.setVisible(tipsView);
            } else {
                ViewUtils.setInvisible(tipsView);
            }
        }

    }
}
