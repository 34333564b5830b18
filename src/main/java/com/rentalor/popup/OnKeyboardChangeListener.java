/*
 * Receives the measured keyboard height, 0 when hidden, and the current orientation.
 */
package com.rentalor.popup;

public interface OnKeyboardChangeListener {

    void onKeyboardChanged(int keyboardHeight, int orientation);

}
