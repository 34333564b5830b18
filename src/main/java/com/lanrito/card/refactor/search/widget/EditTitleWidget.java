/*
 * Builds the title bar of the search edit screen: an input field with a clear button, a back
 * button, and one trailing slot that shows either a search label or a single/double line layout
 * toggle. onCreateView inflates the layout, and initViews binds the views and wires the click
 * handlers and this class as text watcher. Each click handler only forwards to the
 * EditTitleCallback if one is set. Text edits reach afterTextChanged, which shows or hides the
 * clear button and reports the keyword with the notifyChange flag that setKeyword arms for a
 * single change. focusInput and hideKeyboard share one delayed ShowKeyboardTask, so a pending
 * keyboard popup can be cancelled.
 */
package com.lanrito.card.refactor.search.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.ui.SoftKeyboardHelper;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.common.configuration.ui.ListColumnType;
import com.lanrito.sqkb.component.core.view.text.SqkbEditText;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * 搜索编辑页的Title Widget
 */
public class EditTitleWidget extends ActivityContentView implements TextWatcher {

    /**
     * Robust patch hook checked at the top of most methods below: when PatchProxy reports a
     * supported result, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout container;                                 //容器
    private FrameLayout backButton;                                 //返回键
    private FrameLayout searchEditArea;                             //搜索框输入框区域
    private SqkbEditText editText;                                     //输入框
    private ImageView clearButton;                                  //清除按钮
    private FrameLayout searchButtonArea;                           //搜索按钮区域
    private SqkbTextView searchText;                                   //搜索文字
    private FrameLayout layoutStyleArea;                            //布局样式按钮区域
    private ImageView layoutStyleIcon;                              //布局样式按钮

    /**
     * Starts false, so the first toggleLayoutStyle call switches to single-line; only
     * toggleLayoutStyle changes it.
     */
    private boolean singleLine;                                     //是否单行显示
    /**
     * One-shot flag: setKeyword(keyword, notify) sets it just before setText, afterTextChanged
     * passes it to onKeywordChanged and then resets it to true. Only the change caused by that
     * setText carries the caller's value, and typed input reports true.
     */
    private boolean notifyChange = true;                            //传给文字变更回调的notify标记

    /**
     * Supplied by the caller and used to show and hide the soft keyboard for editText.
     */
    private final SoftKeyboardHelper keyboardHelper;                //键盘帮助类
    /**
     * A single reusable Runnable, so removeCallbacks can cancel a popup that focusInput has
     * already posted.
     */
    private final ShowKeyboardTask showKeyboardTask;                //显示键盘任务
    private EditTitleCallback callback;                             //回调

    /**
     * The view fields stay null until onCreateView runs, so the methods that touch editText
     * directly need the view created first.
     */
    public EditTitleWidget(Activity activity, SoftKeyboardHelper keyboardHelper) {
        super(activity);
        this.keyboardHelper = keyboardHelper;
        this.showKeyboardTask = new ShowKeyboardTask();
    }

    /**
     * 设置回调
     */
    public void setCallback(EditTitleCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... args) {
        // Inflated with a null parent, so the root layout params from the XML are not resolved
        // against container.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, args}, this, changeQuickRedirect, false, 21432, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.search_module_edit_title_widget,null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21433, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        container = view.findViewById(R.id.ll_container);
        backButton = view.findViewById(R.id.iv_back);
        searchEditArea = view.findViewById(R.id.fl_search_edit_area);
        editText = view.findViewById(R.id.et_input);
        clearButton = view.findViewById(R.id.iv_clear_all);
        searchButtonArea = view.findViewById(R.id.fl_search_button_area);
        searchText = view.findViewById(R.id.tv_perform_search);
        layoutStyleArea = view.findViewById(R.id.fl_layout_style);
        layoutStyleIcon = view.findViewById(R.id.iv_layout_style);
        //置入初始数据
        editText.setHint("请输入要搜索的词");
        //添加监听
        editText.addTextChangedListener(this);
        // Method references route each click to a private handler that only forwards to callback,
        // so clicks made before setCallback have no effect.
        backButton.setOnClickListener(this::onBackClick);
        clearButton.setOnClickListener(this::onClearClick);
        searchText.setOnClickListener(this::onSearchClick);
        // The whole area, not just the icon, receives the toggle click.
        layoutStyleArea.setOnClickListener(this::onLayoutStyleClick);
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21453, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onBackClick();
        }
    }

    /**
     * 清除按钮点击事件
     */
    private void onClearClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21452, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onClearClick();
        }
    }

    /**
     * 搜索按钮点击事件
     */
    private void onSearchClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21451, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSearchClick();
        }
    }

    /**
     * 布局样式按钮点击事件，单行双行切换
     */
    private void onLayoutStyleClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21450, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The mode is flipped before the callback runs, so the reported type is the new one: if
        // singleLine was false, it becomes true and SINGLE_LINE is sent.
        toggleLayoutStyle();
        if (callback != null) {
            callback.onLayoutStyleChanged(singleLine ? ListColumnType.SINGLE_LINE : ListColumnType.DOUBLE_LINE);
        }
    }

    /**
     * Only afterTextChanged does work; this hook and onTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 21434, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Evaluated after every edit: the clear button is hidden while the field is empty and
        // shown as soon as it has text.
        if (isTextEmpty()) {
            ViewUtils.setInvisible(clearButton);
        } else {
            ViewUtils.setVisible(clearButton);
        }
        if (callback != null) {
            callback.onKeywordChanged(s, notifyChange);
        }
        // Reset after reporting, so the next edit, such as user typing, reports notify true unless
        // setKeyword arms the flag again.
        notifyChange = true;
    }

    /**
     * 清空输入框并使其获得焦点，延迟弹出键盘
     */
    public void focusInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21436, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipping setText on an already empty field avoids a pass through afterTextChanged, and
        // so onKeywordChanged, when nothing changed.
        if (!TextViewUtils.isEmpty(editText)) {
            editText.setText("");
        }
        // Focus is taken at once; the keyboard appears later through showKeyboardTask.
        editText.setFocusable(true);
        editText.requestFocus();
        // Removing any pending task first stops repeated calls from queuing several popups; the
        // 200 ms delay then counts from the latest call.
        editText.removeCallbacks(showKeyboardTask);
        editText.postDelayed(showKeyboardTask, 200);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // editText is null before onCreateView. Cancelling the pending popup keeps it from
        // reopening the keyboard after this hide.
        if (editText != null) {
            editText.removeCallbacks(showKeyboardTask);
        }
        keyboardHelper.hideKeyboard(editText);
    }

    /**
     * 切换列表布局样式
     */
    public void toggleLayoutStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call flips the mode, and the icon's selected state is kept equal to singleLine.
        singleLine = !singleLine;
        if (singleLine) {
            layoutStyleIcon.setSelected(true);
        } else {
            layoutStyleIcon.setSelected(false);
        }
    }

    /**
     * 显示布局切换按钮
     */
    public void showLayoutStyleButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // showLayoutStyleButton and showSearchButton share one slot: each makes one of searchText
        // and layoutStyleArea invisible and the other visible.
        ViewUtils.setInvisible(searchText);
        ViewUtils.setVisible(layoutStyleArea);
    }

    /**
     * 显示搜索按钮
     */
    public void showSearchButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setInvisible(layoutStyleArea);
        ViewUtils.setVisible(searchText);
    }

    /**
     * 设置关键词(回调的notify参数为false)
     */
    public void setKeyword(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 21442, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Defaults notify to false, so a keyword set from code reaches onKeywordChanged with
        // notify false.
        setKeyword(keyword, false);
    }

    /**
     * 设置关键词
     *
     * @param notify  文字变更回调中传递的notify参数
     */
    public void setKeyword(String keyword, boolean notify) {
        // The boolean argument is boxed as a Byte of 1 or 0 for the patch hook.
        if (PatchProxy.proxy(new Object[]{keyword, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21443, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Must be set before setText, because setText runs afterTextChanged synchronously, and
        // that method reads the flag and then resets it.
        notifyChange = notify;
        editText.setText(keyword);
        // Puts the cursor at the end of the text just set; for example, the keyword "shoes" has
        // length 5, so the cursor lands after the last character.
        editText.setSelection(StringUtils.length((CharSequence) TextViewUtils.getText(editText)));
    }

    /**
     * 设置提示文本
     */
    public void setHintText(String hintText) {
        if (PatchProxy.proxy(new Object[]{hintText}, this, changeQuickRedirect, false, 21444, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        editText.setHint(hintText);
    }

    /**
     * 输入框是否获得焦点
     */
    public boolean isInputFocused() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21445, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false, rather than failing, when called before the view is created.
        return editText != null && editText.isFocused();
    }

    /**
     * 点击清除按钮
     */
    public void clickClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (clearButton != null) {
            // performClick runs onClearClick, so clearing from code takes the same
            // callback.onClearClick path as a tap; the field text itself is not changed here.
            clearButton.performClick();
        }
    }

    /**
     * 设置输入法动作事件监听
     */
    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 21447, new Class[]{TextView.OnEditorActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        editText.setOnEditorActionListener(listener);
    }

    /**
     * 输入框关键词
     */
    public String getKeyword() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21448, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextViewUtils.getText(editText);
    }

    /**
     * 输入框是否为空
     */
    public boolean isTextEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21449, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The same check drives the clear button's visibility in afterTextChanged.
        return TextViewUtils.isEmpty(editText);
    }

    /**
     * 显示键盘任务
     */
    private class ShowKeyboardTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21454, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Runs 200 ms after focusInput, when the activity may already be finishing; in that
            // case the guard skips showing the keyboard.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (keyboardHelper != null && editText != null) {
                    keyboardHelper.showKeyboard(editText);
                }
            }
        }
    }

    /**
     * 回调接口
     */
    public interface EditTitleCallback {

        void onBackClick();

        void onClearClick();

        void onSearchClick();

        void onLayoutStyleChanged(ListColumnType columnType);

        /**
         * notify is true for typed edits and carries the value given to setKeyword for edits made
         * from code.
         */
        void onKeywordChanged(Editable s, boolean notify);
    }
}
