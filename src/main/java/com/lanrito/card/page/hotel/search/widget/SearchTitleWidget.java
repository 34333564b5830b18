/*
 * Manages the search input bar, made up of an edit field, a clear icon and a cancel button.
 * onCreateView inflates the layout, binds the three views and watches the field's text. Every text
 * change goes through afterTextChanged, which recomputes the clear icon's visibility from the text
 * and the focused flag and then reports the edit to the SearchTitleListener. The focused flag
 * changes only through setFocused. Both the clear icon and clearText empty the field, and that
 * change reaches the listener through the same watcher path.
 */
package com.lanrito.card.page.hotel.search.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;

public class SearchTitleWidget extends ActivityContentView implements TextWatcher, View.OnClickListener, ScreenConstants {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView cancelView;
    private ImageView clearIcon;
    private EditText editText;
    private SearchTitleListener listener;
    private boolean focused;
    /**
     * Handed to the listener with each edit and then set back to true, so a false value would
     * affect only the next text change.
     */
    private boolean notifyListener = true;

    public SearchTitleWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity context, ViewGroup parent, Object... objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, objects}, this, changeQuickRedirect, false, 9682, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View contentView = context.getLayoutInflater().inflate(R.layout.hotel_search_title_widget, null);
            editText = (EditText) contentView.findViewById(R.id.edt_search_title);
            clearIcon = (ImageView) contentView.findViewById(R.id.iv_clear);
            cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
            editText.addTextChangedListener(this);
            // Hidden at start because focused is false until setFocused(true) is called.
            ViewUtils.setInvisible(clearIcon);
            clearIcon.setOnClickListener(this);
            cancelView.setOnClickListener(this);
            return contentView;
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9683, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns an empty string, instead of failing, before onCreateView has bound the
            // field.
            return editText != null ? String.valueOf(editText.getText()) : "";
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9686, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else if (v.getId() == R.id.iv_clear) {
            // setText fires the text watcher, so afterTextChanged hides the icon and the listener
            // sees an empty edit; the listener is not called from here directly.
            editText.setText("");
        } else if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 9687, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // the clear icon is only shown while the field has focus and holds text
            if (editable.length() > 0 && focused) {
                ViewUtils.setVisible(clearIcon);
            } else {
                ViewUtils.setInvisible(clearIcon);
            }
            // The listener sees every change, including those made by setText from the clear icon
            // or clearText, not just typing.
            if (listener != null) {
                listener.onTextEdited(editable, notifyListener);
            }
            notifyListener = true;
        }
    }

    public void clearText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9688, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (!StringUtils.isEmpty((CharSequence) TextViewUtils.getText(editText))) {
            editText.setText("");
        }
    }

    public void setFocused(boolean focused) {
        if (PatchProxy.proxy(new Object[]{new Byte(focused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9689, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            this.focused = focused;
            String text = TextViewUtils.getText(editText);
            // Mirrors the rule in afterTextChanged so the icon is right as soon as focus changes,
            // without waiting for the next edit. For example, focusing a field holding "hotel"
            // shows the icon, while losing focus hides it whatever the text.
            if (focused) {
                if (StringUtils.isEmpty((CharSequence) text)) {
                    ViewUtils.setInvisible(clearIcon);
                } else {
                    ViewUtils.setVisible(clearIcon);
                }
            } else {
                ViewUtils.setInvisible(clearIcon);
            }
        }
    }

    public void setListener(SearchTitleListener listener) {
        this.listener = listener;
    }

    public interface SearchTitleListener {

        void onCancel();

        void onTextEdited(Editable editable, boolean notify);
    }
}
