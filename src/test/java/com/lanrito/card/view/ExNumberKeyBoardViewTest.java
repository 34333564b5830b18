package com.lanrito.card.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExNumberKeyBoardViewTest {

    @Test
    public void keysReachAListenerOfEitherPair() {
        ExNumberKeyBoardView keyboard = new ExNumberKeyBoardView(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        // A login page that implements only the text pair.
        keyboard.setIOnKeyboardListener(new ExNumberKeyBoardView.KeyActionListener() {
            @Override
            public void onTextInput(String input) {
                heard.add(input);
            }

            @Override
            public void onDelete() {
                heard.add("del");
            }
        });
        key(keyboard, 0, 0).performClick();
        key(keyboard, 2, 2).performClick();
        key(keyboard, 3, 1).performClick();
        key(keyboard, 3, 2).performClick();
        key(keyboard, 3, 0).performClick();
        assertFalse("the blank key does nothing", key(keyboard, 3, 0).isEnabled());
        assertEquals(List.of("1", "9", "0", "del"), heard);

        // A page that implements the key pair hears the keys there.
        List<String> keys = new ArrayList<>();
        keyboard.setIOnKeyboardListener(new ExNumberKeyBoardView.KeyActionListener() {
            @Override
            public void onKeyInput(String digit) {
                keys.add(digit);
            }

            @Override
            public void onKeyDelete() {
                keys.add("del");
            }
        });
        key(keyboard, 1, 1).performClick();
        key(keyboard, 3, 2).performClick();
        assertEquals(List.of("5", "del"), keys);
    }

    private static View key(ExNumberKeyBoardView keyboard, int row, int column) {
        return ((ViewGroup) keyboard.getChildAt(row)).getChildAt(column);
    }
}
