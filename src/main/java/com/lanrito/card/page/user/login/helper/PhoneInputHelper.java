package com.lanrito.card.page.user.login.helper;

import android.app.Activity;
import android.text.Editable;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Phone number input on the login pages: numbers show as "138 0013 8000", and the fields take
 * their keys from the page's own keypad rather than the soft keyboard.
 */
public class PhoneInputHelper {

    /**
     * Shows the digits of text in groups of 3, 4 and 4; a field that already shows that text is
     * left alone, so calling this from a TextWatcher doesn't loop.
     */
    public static void formatPhoneNumber(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        String formatted = format(text);
        if (formatted.contentEquals(view.getText())) {
            return;
        }
        if (view.getText() instanceof Editable) {
            // Edited in place: the login page keeps its own cursor from the field's selection
            // changes, which a new text (setText) would report against the old one.
            ((Editable) view.getText()).replace(0, view.length(), formatted);
        } else {
            view.setText(formatted);
        }
        if (view instanceof EditText) {
            ((EditText) view).setSelection(formatted.length());
        }
    }

    static String format(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c != ' ') {
                    digits.append(c);
                }
            }
        }
        if (digits.length() > 7) {
            digits.insert(7, ' ');
        }
        if (digits.length() > 3) {
            digits.insert(3, ' ');
        }
        return digits.toString();
    }

    /**
     * Keeps the soft keyboard away from the field while it still shows its cursor.
     */
    public static void disableSoftInput(Activity activity, EditText editText) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        if (editText != null) {
            editText.setShowSoftInputOnFocus(false);
        }
    }
}
