/*
 * Builds one scrolling row with a buyer's round avatar, nick, a line that joins buy time and
 * description, and a fixed button label. prepare inflates the layout and caches the child views,
 * so it must run before bind or bindUser write to them. bind casts its argument to HseckillBuyUser
 * and passes it to bindUser. Each public method first lets Robust's PatchProxy take the call and
 * skips its body if a patch does.
 */
package com.lanrito.card.page.hseckill.buyUser;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.hseckill.bean.HseckillBuyUser;
import com.lanrito.card.view.CpBaseScrollItemView;
import com.lanrito.card.view.CpTextView;

public class CpHSeckillScrollItemView extends CpBaseScrollItemView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView avatarView;
    private TextView titleView;
    private TextView descView;
    private CpTextView buyButton;

    @Override
    public void bind(Object data) {
        // Anything that is not a HseckillBuyUser or null throws ClassCastException at the cast.
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9713, new Class[]{Object.class}, Void.TYPE).isSupported) {
            this.bindUser((HseckillBuyUser)data);
        }
    }

    @Override
    public void prepare() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9711, new Class[0], Void.TYPE).isSupported) {
            View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.plugin_scroll_view_item, null);
            this.titleView = (TextView)contentView.findViewById(R.id.tvTitle);
            this.descView = (TextView)contentView.findViewById(R.id.tvDesc);
            this.avatarView = (FrescoImageView)contentView.findViewById(R.id.aivAvator);
            // The tvBuy view must be a CpTextView in plugin_scroll_view_item, or this cast throws.
            this.buyButton = (CpTextView)contentView.findViewById(R.id.tvBuy);
            this.avatarView.setRoundingParams(RoundingParams.asCircle());
            this.addView(contentView);
        }

    }

    public void bindUser(HseckillBuyUser user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 9712, new Class[]{HseckillBuyUser.class}, Void.TYPE).isSupported) {
            // A null user becomes an empty HseckillBuyUser, so the views are set from its getters
            // and not from null.
            if (user == null) {
                user = new HseckillBuyUser();
            }

            this.avatarView.setImageUri(user.getAvatar());
            this.titleView.setText(user.getNick());
            // The same button text is written on every bind, whatever the user.
            this.buyButton.setText("我也要抢");
            SpannableStringBuilder sb = new SpannableStringBuilder();
            // Time and description are appended as two spans with the same size of 12 and the same
            // color int and nothing between them, so both read as one run of text.
            sb.append(SpanUtils.createSpannableWithSize(user.getTime(), 12, -16377048));
            sb.append(SpanUtils.createSpannableWithSize(user.getDesc(), 12, -16377048));
            this.descView.setText(sb);
            sb.clear();
        }
    }

    protected CpHSeckillScrollItemView() {
        super(null, null);
    }
}
