package com.lanrito.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A digit keyboard (1-9, 0 and delete) for the phone and SMS code inputs of the login pages.
 */
public class ExNumberKeyBoardView extends LinearLayout {

    private static final String DELETE = "删除";
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}
    };

    private KeyActionListener keyboardListener;

    public ExNumberKeyBoardView(Context context) {
        this(context, null);
    }

    public ExNumberKeyBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExNumberKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int keyHeight = (int) (52 * context.getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout rowView = new LinearLayout(context);
            rowView.setOrientation(HORIZONTAL);
            for (String key : row) {
                rowView.addView(createKey(context, key), new LayoutParams(0, keyHeight, 1f));
            }
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View createKey(Context context, final String key) {
        TextView keyView = new CpTextView(context);
        keyView.setGravity(Gravity.CENTER);
        keyView.setText(key);
        keyView.setTextSize(DELETE.equals(key) ? 16 : 22);
        keyView.setTextColor(0xFF333333);
        if (key.length() == 0) {
            keyView.setEnabled(false);
            return keyView;
        }
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyClick(key);
            }
        });
        return keyView;
    }

    private void onKeyClick(String key) {
        if (keyboardListener == null) {
            return;
        }
        if (DELETE.equals(key)) {
            keyboardListener.onKeyDelete();
        } else {
            keyboardListener.onKeyInput(key);
        }
    }

    public void setIOnKeyboardListener(KeyActionListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * The pages implement either the key pair (onKeyInput/onKeyDelete) or the text pair
     * (onTextInput/onDelete); the key pair hands over to the text pair by default.
     */
    public interface KeyActionListener {

        default void onKeyInput(String digit) {
            onTextInput(digit);
        }

        default void onKeyDelete() {
            onDelete();
        }

        default void onTextInput(String input) {
        }

        default void onDelete() {
        }
    }
}
