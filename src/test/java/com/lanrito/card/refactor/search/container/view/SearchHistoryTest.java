package com.lanrito.card.refactor.search.container.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.refactor.search.common.history.HistoryUtils;
import com.lanrito.card.refactor.search.home.model.bean.HistoryItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The search history as the search page keeps it: a typed search goes to the front once and the
 * list keeps at most 30 words.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Before
    public void runIoWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private static List<String> storedWords() {
        List<String> words = new ArrayList<>();
        for (HistoryItem item : HistoryUtils.loadHistoryItems()) {
            words.add(item.getDisplayQuery());
        }
        return words;
    }

    private static void search(SearchActivity activity, String word) {
        EditText input = activity.findViewById(R.id.et_input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchGoesToTheFrontOnceAndTheListKeepsThirty() {
        List<HistoryItem> seeded = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            seeded.add(HistoryItem.buildMe("w" + i, 1));
        }
        CpApp.getAppSettings().setSearchHistoryJson(JSON.toJSONString(seeded));

        // Only created: the search bar and the container presenter are live after onCreate.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).create();
        SearchActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        search(activity, "w5");
        List<String> words = storedWords();
        assertEquals(30, words.size());
        assertEquals("w5", words.get(0));
        assertEquals(1, words.stream().filter("w5"::equals).count());

        search(activity, "新词");
        words = storedWords();
        assertEquals(30, words.size());
        assertEquals("新词", words.get(0));
        assertEquals("w5", words.get(1));
        assertFalse("the oldest word drops out", words.contains("w29"));
    }
}
