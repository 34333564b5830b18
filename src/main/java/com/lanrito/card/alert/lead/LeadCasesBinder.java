/*
 * Supplies the item callbacks for a CpAutoScrollView that shows lead cases. onItemCreated inflates
 * one row layout into each item view, and onItemBind fills its name and amount text from a
 * Lead.CasesBean. The show and click callbacks cast the item the same way and forward to empty
 * hooks that a subclass can override. Each callback first asks the Robust patch hook and does
 * nothing further when a patch handles it.
 */
package com.lanrito.card.alert.lead;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.alert.bean.Lead;
import com.lanrito.card.view.CpAutoScrollItemView;
import com.lanrito.card.view.CpAutoScrollView;

/**
 * 滚动展示红包案例条目
 *
 */
public class LeadCasesBinder implements CpAutoScrollView.ItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LeadCasesBinder() {
    }

    @Override
    public void onItemCreated(CpAutoScrollItemView itemView) {
        if (!PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 4126, new Class[]{CpAutoScrollItemView.class}, Void.TYPE).isSupported) {
            // Inflated with itemView as the parent only to get layout params, with attachToRoot
            // false, then added once. Passing true would attach the row already and return
            // itemView itself.
            itemView.addView(LayoutInflater.from(itemView.getContext()).inflate(R.layout.page_lead_red_packet_item, itemView, false));
        }
    }

    @Override
    public void onItemBind(View itemView, Object item) {
        if (!PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 4129, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
            // Any item that is not a Lead.CasesBean throws ClassCastException here; a null item
            // passes the cast, and fillCaseViews then leaves the texts unchanged.
            Lead.CasesBean caseData = (Lead.CasesBean)item;
            this.bindCase(itemView, caseData);
        }
    }

    @Override
    public void onItemShow(View itemView, Object item) {
        if (!PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 4131, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
            Lead.CasesBean caseData = (Lead.CasesBean)item;
            this.onCaseExposed(itemView, caseData);
        }
    }

    @Override
    public void onItemClick(View itemView, Object item) {
        if (!PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 4130, new Class[]{View.class, Object.class}, Void.TYPE).isSupported) {
            Lead.CasesBean caseData = (Lead.CasesBean)item;
            this.onCaseClicked(itemView, caseData);
        }
    }

    /**
     * Nothing happens when the view runs out of data.
     */
    @Override
    public void onDataExhausted() {
    }

    public void bindCase(View itemView, Lead.CasesBean caseData) {
        if (!PatchProxy.proxy(new Object[]{itemView, caseData}, this, changeQuickRedirect, false, 4127, new Class[]{View.class, Lead.CasesBean.class}, Void.TYPE).isSupported) {
            this.fillCaseViews(itemView, caseData);
        }
    }

    /**
     * Empty and public, so a subclass can add exposure or click handling without repeating the
     * casts above.
     */
    public void onCaseExposed(View itemView, Lead.CasesBean caseData) {
    }

    public void onCaseClicked(View itemView, Lead.CasesBean caseData) {
    }

    private void fillCaseViews(View convertView, Lead.CasesBean caseData) {
        if (!PatchProxy.proxy(new Object[]{convertView, caseData}, this, changeQuickRedirect, false, 4128, new Class[]{View.class, Lead.CasesBean.class}, Void.TYPE).isSupported) {
            // Views are looked up on every bind; if the inflated layout lacks tv_name or
            // tv_amount, findViewById yields null and setText throws.
            TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
            TextView tvAmount = (TextView)convertView.findViewById(R.id.tv_amount);
            if (caseData != null) {
                tvName.setText(caseData.getName());
                tvAmount.setText(caseData.getAmount());
            }

        }
    }
}
