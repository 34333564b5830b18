/*
 * Builds one footer row that shows a buyer's avatar, nick and description beside a sale progress
 * bar and its label. prepare inflates the layout and caches the child views, so it must run before
 * bindUser or updateProgress, which write to those cached views. bind casts its argument and hands
 * it to bindUser, while updateProgress turns a fraction from 0 to 1 into a label and a bar
 * position out of 100. Each public method first asks Robust's PatchProxy whether a patch takes the
 * call and skips its own body if one does.
 */
package com.lanrito.card.page.hseckill.buyUser;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.bu.hseckill.bean.HseckillBuyUser;
import com.lanrito.card.page.hseckill.detail.widget.HseckillProgressBar;
import com.lanrito.card.view.CpBaseScrollItemView;

public class CpHSeckillFooterScrollItemView extends CpBaseScrollItemView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView avatarView;
    private TextView titleView;
    private TextView descView;
    private TextView progressTextView;
    private HseckillProgressBar progressBar;

    @Override
    public void bind(Object data) {
        // A patched call returns here; otherwise any argument that is not a HseckillBuyUser or
        // null throws ClassCastException at the cast, and null goes on to bindUser's default.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9708, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.bindUser((HseckillBuyUser)data);
    }

    @Override
    public void prepare() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9705, new Class[0], Void.TYPE).isSupported) {
            // Inflated with a null parent, so the root's layout_ attributes are ignored and
            // addView supplies default layout params.
            View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.plugin_scroll_view_btm_item, null);
            this.progressBar = (HseckillProgressBar)contentView.findViewById(R.id.hseckill_progressBar);
            this.titleView = (TextView)contentView.findViewById(R.id.tvTitle);
            this.descView = (TextView)contentView.findViewById(R.id.tvDesc);
            this.avatarView = (FrescoImageView)contentView.findViewById(R.id.aivAvator);
            this.progressTextView = (TextView)contentView.findViewById(R.id.tvProgress);
            // The circular crop is set once here, so later binds change only the image.
            this.avatarView.setRoundingParams(RoundingParams.asCircle());
            this.addView(contentView);
        }
    }

    public void bindUser(HseckillBuyUser user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 9706, new Class[]{HseckillBuyUser.class}, Void.TYPE).isSupported) {
            // A null user is replaced by an empty HseckillBuyUser, so the three views get whatever
            // its getters return instead of failing on null.
            if (user == null) {
                user = new HseckillBuyUser();
            }

            this.avatarView.setImageUri(user.getAvatar());
            this.titleView.setText(user.getNick());
            this.descView.setText(user.getDesc());
        }
    }

    @SuppressLint({"SetTextI18n"})
    public void updateProgress(float progress) {
        if (!PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 9707, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            // Worked example: progress 0.423 gives percent 42.3, which is not below 5, not 1 or
            // more and not 95 or more, so the label reads 已抢42% and the bar sits at 42.
            float percent = progress * 100.0F;
            // Checked first, so a progress of 0 or any negative value shows 疯抢进行中 even though the
            // bar still gets that value.
            if (percent < 5.0F) {
                this.progressTextView.setText("疯抢进行中");
            } else if (progress >= 1.0F) {
                this.progressTextView.setText("抢光了");
            } else if (percent >= 95.0F) {
                this.progressTextView.setText("即将售罄");
            } else {
                this.progressTextView.setText("已抢" + (int)percent + "%");
            }

            // Max is set to 100 on every call so the truncated percent maps straight onto the bar;
            // 99.9 shows 即将售罄 with the bar at 99.
            this.progressBar.setMax(100);
            this.progressBar.setProgress((int)percent);
        }
    }

    protected CpHSeckillFooterScrollItemView() {
        super(null, null);
    }
}
