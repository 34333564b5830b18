package com.rentalor.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.ex.sdk.android.utils.view.ViewUtils;

/**
 * keyboard utils which can detect the soft keyboard is shown or not
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * the callback will be called when soft keyboard layout changed
	 */
	public interface KeyboardStateListener {
		/**
		 * @param shown
		 *            weather the soft keyboard is displayed
		 * @param keyboardHeight
		 *            if shown is true, the keyboard height will be thrown in.
		 */
		public void onKeyboardStateChanged(boolean shown, int keyboardHeight);
	}

	/**
	 * height threshold, not used by the layout check
	 */
	public final int threshold = 250;
	private Activity activity;
	private InputMethodManager inputMethodManager;

	// previous parent view layout height
	private int lastHeight;
	// full height(the original parent view layout height of the content view layout)
	private int fullHeight;

	// wether the keyboard is shown;
	private boolean keyboardShown;

	private KeyboardStateListener listener;

	/**
	 * The input method service is fetched lazily on first use.
	 */
	public SoftKeyboardHelper(Activity activity) {
		this.activity = activity;
	}

	private void ensureInputMethodManager() {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
	}

	public boolean showKeyboard(View view) {
		return showKeyboardWithFlags(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public boolean showKeyboardWithFlags(View view, int flags) {
		ensureInputMethodManager();
		return inputMethodManager.showSoftInput(view, flags);
	}

	public boolean hideKeyboard(View view) {
		return hideKeyboardWithFlags(view, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public boolean hideKeyboardWithFlags(View view, int flags) {
		ensureInputMethodManager();
		return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), flags);
	}

	// ===================================KeyBoardStatus
	// Listener================
	private View watchedView;

	public void attachLayoutListener() {
		if (watchedView != null) {
			// Only removes the listener from any watched view; it never registers one, and
			// watchedView is never assigned.
			ViewUtils.removeGlobalLayoutListener(watchedView, this);
		}
	}

	@Override
	public void onGlobalLayout() {

		if (watchedView == null) {
			return;
		}
		// current layout height
		int currentHeight = watchedView.getHeight();
		// A height of zero means the view is not laid out yet, so it is ignored.
		if (currentHeight == 0) {
			return;
		}
		boolean layoutChanged = false;
		// The first nonzero height is taken as the full height with no keyboard; if the keyboard
		// is already up then, later states are judged wrongly.
		if (lastHeight == 0) {
			lastHeight = currentHeight;
			fullHeight = currentHeight;
		} else if (lastHeight != currentHeight) {
			lastHeight = currentHeight;
			layoutChanged = true;
		}
		// callback
		if (layoutChanged) {
			// Any height below the first measured one counts as shown; threshold is not checked.
			keyboardShown = fullHeight != currentHeight;

			if (listener != null) {
				// For example full 1800 and current 1100 reports height 700; hidden reports 0.
				listener.onKeyboardStateChanged(keyboardShown, keyboardShown ? (fullHeight - currentHeight) : 0);
			}
		}
	}
}
