/*
 * Binds one menu row showing a MenuItem's name beside a Spinner of Options.VALUES. It preselects
 * the option whose text equals the item's value, and when the user picks a different option it
 * writes that option back into the item and reports it through ItemSelectListener. bindView must
 * run before bindItem, which fills the views that bindView looks up. A listener must be set
 * through setItemClickCallback before the user changes a selection.
 */
package com.ex.sdk.android.debug.tool.widget.menu.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ex.sdk.android.debug.tool.R;
import com.ex.sdk.android.debug.tool.base.viewholder.RvItemViewHolderBase;
import com.ex.sdk.android.debug.tool.labels.Options;
import com.ex.sdk.android.debug.tool.widget.menu.model.MenuItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ABTestViewHolder extends RvItemViewHolderBase implements AdapterView.OnItemSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private Spinner spinner;
    private MenuItem item;
    private String[] options;
    private ItemSelectListener listener;
    private Context context;
    /**
     * Position the Spinner showed when the row was bound or last changed. A selection at this same
     * position is ignored as a repeat.
     */
    private int boundPosition;

    public ABTestViewHolder(ViewGroup viewGroup, Context context) {
        super(viewGroup, R.layout.ab_item);
        this.context = context;
    }

    @Override
    public void bindView(View view) {
        // Robust PatchProxy hook: when a patch reports that it handles this call, the method
        // returns here and its body is skipped. The same check opens bindItem and onItemSelected.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1480, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.setOnClickListener(this);
        titleView = view.findViewById(R.id.ab_title);
        spinner = view.findViewById(R.id.ab_spinner);
    }

    public void bindItem(MenuItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1481, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        this.item = item;
        this.options = Options.VALUES;
        titleView.setText(item.getName());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The value is compared by its string form, so a non-String value matches when its text
        // equals an option. If several options match, the last one is selected; if none does, the
        // Spinner keeps the selection its new adapter gave it.
        if (item.getValue() != null) {
            for (int i = 0; i < options.length; i++) {
                if (String.valueOf(item.getValue()).equals(
                        options[i])) {
                    spinner.setSelection(i);
                }
            }
        }

        // The listener is attached only after the initial selection, and the bound position is
        // remembered, so that the selection Spinner delivers later does not count as a user choice.
        boundPosition = spinner.getSelectedItemPosition();
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 1482, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: if the item's value matched options[1], boundPosition is 1 and the Spinner's
        // own report of position 1 returns here. A later user pick of position 2 passes, stores
        // options[2] in the item before the listener runs, and reports position 2.
        if (position == boundPosition) {
            return;
        }
        boundPosition = position;
        item.setValue(options[position]);
        spinner.setSelection(position);
        listener.onOptionSelected(item.getName(), options[position], position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void setItemClickCallback(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onOptionSelected(String testName, String value, int position);
    }

}
