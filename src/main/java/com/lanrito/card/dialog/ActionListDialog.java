/*
 * Shows a centered dialog that lists the given strings as tappable rows and reports each tap to a
 * registered listener. onCreate inflates the layout and then calls populateItems, which adds one
 * text row and one divider per string to linContent. Each row's click handler calls onItemClicked
 * with that row's index and text, and onItemClicked forwards them to the OnItemClickListener if
 * one is set. The dialog never closes itself on a tap, so closing it is left to the listener.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

/**
 * 对话框
 *
 */

public class ActionListDialog extends BaseDialog {

    /**
     * Robust hook: whenever PatchProxy.proxy reports isSupported for a method, that method returns
     * at once and skips its own body, and the same check opens every method in these files.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row texts in display order; the array index becomes the position handed to the listener. It
     * must be non-null by the time onCreate runs, because populateItems reads its length.
     */
    private String[] items;
    /**
     * Row whose text gets the highlight color. It starts at -1, which matches no row, so each row
     * is dark gray unless this value changes.
     */
    private int selectedIndex = -1;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener listener;

    public ActionListDialog(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5454, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_list);
        Window dialogwindow = getWindow();
        dialogwindow.setGravity(Gravity.CENTER);

        // Must run after setContentView, because findViewById(linContent) only finds the view once
        // the layout is inflated.
        populateItems();
    }

    private void populateItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayout linContent = (LinearLayout) findViewById(R.id.linContent);
        // With an empty array the loop runs zero times and the list stays empty.
        int len = items.length;

        for (int i = 0; i < len; i++) {
            CpTextView tvItem = new CpTextView(getContext());

            if (i == selectedIndex)
                tvItem.setTextColor(0xffec5252);
            else
                tvItem.setTextColor(Color.DKGRAY);

            tvItem.setText(items[i]);
            // Given in dip units, so the size scales with screen density.
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            Context context = tvItem.getContext();
            tvItem.setPadding(DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16), DensityUtils.dpToPx(context, 16));

            // 1px 分割线
            View view = new View(getContext());
            // A height of 1 is in pixels, not dp, so the line stays one pixel thick on every
            // screen.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(0xfff4f4f4);

            linContent.addView(tvItem, params);
            // Added right after its row, so every row, the last one included, is followed by a
            // divider.
            linContent.addView(view);

            // Copied into a final local so the anonymous listener keeps this row's index rather
            // than the loop counter, which goes on changing.
            final int index = i;

            // Resource id 0 clears any background the text view had.
            tvItem.setBackgroundResource(0);
            tvItem.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5457, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onItemClicked(index, items[index], view);
                }
            });
        }
    }

    /**
     * The field is read at tap time, so this can be called before or after the dialog is shown.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Public, so callers can also trigger it directly. It only forwards the tap and never
     * dismisses the dialog.
     */
    public void onItemClicked(int position, String text, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), text, view}, this, changeQuickRedirect, false, 5456, new Class[]{int.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // Passes this dialog as the first argument so the listener can close it.
            listener.onItemClicked(this, position, text, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(BaseDialog dialog, int position, String text, View view);
    }
}
