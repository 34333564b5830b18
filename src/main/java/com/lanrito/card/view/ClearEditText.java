/*
 * EditText with a clear icon on the right. The icon shows only while the field is focused and
 * non-empty, and a touch released over it empties the field. The view registers itself as its own
 * focus listener and text watcher. The overridden setters send any ClearEditText to the superclass
 * and store any other listener in a single field, so this view's handlers run first and then
 * forward. beforeTextChanged resets textChangeForwarded and onTextChanged sets it, so each edit
 * reaches the user watcher once.
 */
package com.lanrito.card.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

/**
 * Description:带清除图标的输入框
 */
public class ClearEditText extends CpEditText implements TextWatcher, View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;//补丁变量

    //输入框右边的删除图标
    private Drawable clearIcon;

    //是否输入框获取焦点
    private boolean focused;

    //用户设置的文本变化监听
    private TextWatcher userTextWatcher;

    //onTextChanged 既是文本监听的回调，也是 TextView 自身的回调，每次变化被调两次；记下本次变化是否已转给用户监听
    private boolean textChangeForwarded;

    //用户设置的焦点变化监听
    private OnFocusChangeListener userFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initClearIcon(context, attrs);
        // Seeded from the current state because onFocusChange only reports later changes.
        this.focused = this.hasFocus();
        this.setClearIconVisible(false);
        // Both registrations pass this view itself, so the overrides hand them to the superclass
        // instead of the user slots.
        this.setOnFocusChangeListener(this);
        this.addTextChangedListener(this);
    }

    /**
     * 初始化右边的“删除”图标。图标通过自定义属性获取。
     *
     * @param context 运行环境上下文。
     * @param attrs   视图属性集合。
     */
    private void initClearIcon(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 22167, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }

        // 读取自定义属性
        TypedArray styleAttrs = context.obtainStyledAttributes(attrs, R.styleable.ClearEditTextView);
        // Without this attribute clearIcon stays null; setClearIconVisible and the touch check
        // then do nothing.
        this.clearIcon = styleAttrs.getDrawable(0);
        if (clearIcon != null) {
            // setCompoundDrawables uses the drawable's existing bounds, so the intrinsic size is
            // set here once.
            this.clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22168, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (event.getAction() == MotionEvent.ACTION_UP && clearIcon != null) {
            // getTotalPaddingRight includes the right drawable's width. Example: width 300, total
            // right padding 60 and drawable padding 8 give 232, so a release at x between 232 and
            // 300 clears the text.
            int clearRightX = this.getWidth() - this.getTotalPaddingRight() - this.getCompoundDrawablePadding();
            boolean isClearIconTouched = event.getX() > clearRightX && event.getX() < this.getWidth();
            if (isClearIconTouched) {
                // Clearing runs the watcher chain, so onTextChanged hides the icon and the user
                // watcher sees the empty text.
                this.setText("");
            }
        }
        // The event still reaches the superclass whether or not the text was cleared.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22169, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.focused = hasFocus;
        // Losing focus hides the icon even when text remains.
        this.setClearIconVisible(hasFocus && !TextUtils.isEmpty(this.getText()));

        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 22170, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Uses the stored focus flag, since this callback carries no focus information.
        this.setClearIconVisible(focused && s.length() > 0);
        if (userTextWatcher != null && !textChangeForwarded) {
            userTextWatcher.onTextChanged(s, start, before, count);
        }
        textChangeForwarded = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 22171, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        textChangeForwarded = false;
        if (userTextWatcher != null) {
            userTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 22172, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }

        if (userTextWatcher != null) {
            userTextWatcher.afterTextChanged(s);
        }
    }

    /**
     * 设置“删除”图标的显示、隐藏。
     *
     * @param visible 显示删除图标，设置为{@code true}。
     */
    public void setClearIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22173, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.clearIcon == null) {
            return;
        }

        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], right, this.getCompoundDrawables()[3]);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 22174, new Class[]{OnFocusChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any other listener, including null, replaces the stored one, so only one user focus
        // listener is kept.
        if (l instanceof ClearEditText) {
            super.setOnFocusChangeListener(l);
        } else {
            userFocusListener = l;
        }
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (PatchProxy.proxy(new Object[]{watcher}, this, changeQuickRedirect, false, 22175, new Class[]{TextWatcher.class}, Void.TYPE).isSupported) {
            return;
        }

        // A second user watcher replaces the first, and null removes it.
        if (watcher instanceof ClearEditText) {
            super.addTextChangedListener(watcher);
        } else {
            userTextWatcher = watcher;
        }
    }
}
