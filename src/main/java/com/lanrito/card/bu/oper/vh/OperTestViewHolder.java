/*
 * Fills a row with one operation entry's picture and three text lines built from its title, key
 * and extend value, with the whole item clickable. onBindItemView looks up the four views once,
 * and bindOper writes an entry into them.
 */
package com.lanrito.card.bu.oper.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class OperTestViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView ivOperate;
    private CpTextView tvTitle;
    private CpTextView tvKey;
    private CpTextView tvUrl;

    public OperTestViewHolder(ViewGroup parent) {
        super(parent, R.layout.bu_oper_test_vh);
    }

    @Override
    public void onBindItemView(View itemView) {
        if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4991, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        itemView.setOnClickListener(this);
        this.ivOperate = (FrescoImageView) itemView.findViewById(R.id.iv_operate);
        this.tvTitle = (CpTextView) itemView.findViewById(R.id.tv_title);
        this.tvKey = (CpTextView) itemView.findViewById(R.id.tv_key);
        this.tvUrl = (CpTextView) itemView.findViewById(R.id.tv_url);
    }

    public void bindOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 4992, new Class[]{Oper.class}, Void.TYPE).isSupported)
            return;
        // Expects a non-null oper: each field is read from it without a check.
        this.ivOperate.setImageUriByLp(oper.getPic());
        // With %s, a null title or key prints as the text null after the prefix.
        this.tvTitle.setText(String.format("名称:%s", new Object[]{oper.getTitle()}));
        this.tvKey.setText(String.format("key:%s", new Object[]{oper.getKey()}));
        // The extend value goes into the URL line as it is, with no prefix.
        this.tvUrl.setText(oper.getExtend());
    }
}
