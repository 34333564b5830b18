/*
 * Shows one buyer row with a round avatar, nick, buy time and a rank marker. onBindItemView caches
 * the child views and sets their fixed styling, so it must run before bindUser. bindUser fills the
 * text fields from the user and then picks the rank marker from the zero-based position: the first
 * three positions get image backgrounds with empty text, and the rest show a number.
 */
package com.lanrito.card.page.hseckill.buyUser;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.hseckill.bean.HseckillBuyUser;

public class HseckillBuyUserViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView avatarView;
    private TextView rankIconView;
    private TextView userNameView;
    private TextView buyTimeView;

    public HseckillBuyUserViewHolder(ViewGroup parent) {
        super(parent, R.layout.bu_hseckill_buy_user_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (!PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 9720, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.avatarView = (FrescoImageView)itemView.findViewById(R.id.aivAdvert);
            // Circle rounding and bold rank text are set once per holder, so each bind only
            // changes content.
            this.avatarView.setRoundingParams(RoundingParams.asCircle());
            this.rankIconView = (TextView)itemView.findViewById(R.id.tvRankIcon);
            this.rankIconView.setTypeface(Typeface.DEFAULT_BOLD);
            this.userNameView = (TextView)itemView.findViewById(R.id.tvUserName);
            this.buyTimeView = (TextView)itemView.findViewById(R.id.tvBuyTime);
        }
    }

    public void bindUser(HseckillBuyUser user, int position) {
        if (!PatchProxy.proxy(new Object[]{user, position}, this, changeQuickRedirect, false, 9721, new Class[]{HseckillBuyUser.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // A null user becomes an empty HseckillBuyUser, so the row is filled from its getters
            // instead of failing on null.
            if (user == null) {
                user = new HseckillBuyUser();
            }

            this.avatarView.setImageUriByLp(user.getAvatar());
            this.userNameView.setText(user.getNick());
            this.buyTimeView.setText(user.getTime());

            // Rank is position plus one: positions 0, 1 and 2 show the rank 1 to 3 images with
            // text cleared, and position 7 shows the text 8 with no background.
            switch(position) {
                case 0:
                    // Every branch sets both text and background because holders are reused, so a
                    // holder that showed a rank image and is bound again at position 5 would
                    // otherwise keep that image behind the number.
                    this.rankIconView.setText("");
                    this.rankIconView.setBackgroundResource(R.mipmap.ic_hseckill_buy_user_rank_1);
                    break;
                case 1:
                    this.rankIconView.setText("");
                    this.rankIconView.setBackgroundResource(R.mipmap.ic_hseckill_buy_user_rank_2);
                    break;
                case 2:
                    this.rankIconView.setText("");
                    this.rankIconView.setBackgroundResource(R.mipmap.ic_hseckill_buy_user_rank_3);
                    break;
                default:
                    this.rankIconView.setText("" + (position + 1));
                    this.rankIconView.setBackground(null);
            }

        }
    }
}
