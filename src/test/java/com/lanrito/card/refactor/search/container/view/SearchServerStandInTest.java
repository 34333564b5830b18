package com.lanrito.card.refactor.search.container.view;

import static com.lanrito.card.Screens.findText;
import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.list.mvp.view.SearchSinglePlatformListFragment;
import com.lanrito.card.server.CardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

/**
 * The search screen against the app's server stand-in (stubs/server): a word lists just the
 * coupons of the data file whose titles hold it, with the words related to it (shown again after a
 * word with none); a word with no suggestions asks for them once.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchServerStandInTest {

    @Test
    public void aWordListsJustTheCouponsWhoseTitlesHoldIt() throws Exception {
        CardServer server = CardServer.start();
        String word = "连衣裙";
        List<String> matching = new ArrayList<>();
        String other = null;
        for (JSONObject coupon : server.data().coupons()) {
            if (coupon.getString("title").contains(word)) {
                matching.add(coupon.getString("title"));
            } else if (other == null) {
                other = coupon.getString("title");
            }
        }
        assertTrue("the word matches some titles, not all", matching.size() > 1 && other != null);

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        EditText input = activity.findViewById(R.id.et_input);
        // first a word with no related words, whose empty answer hides the strip
        input.setText("机械键盘");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> findText(activity.getWindow().getDecorView(), "没有找到相关宝贝") != null);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View listView = activity.findViewById(R.id.fl_list_container_view);
        idleUntil(() -> findText(listView, matching.get(0)) != null);
        assertNotNull("the first match is listed", findText(listView, matching.get(0)));
        assertNotNull("the second match is listed", findText(listView, matching.get(1)));
        assertNull(findText(listView, other));
        Fragment listPager = activity.getSupportFragmentManager().findFragmentById(R.id.fl_list_container_view);
        RecyclerView list = ((SearchSinglePlatformListFragment) listPager.getChildFragmentManager().getFragments().get(0)).getRecyclerView();
        assertEquals("the matches and a card of their titles' words", matching.size() + 1, list.getAdapter().getItemCount());
        View strip = activity.findViewById(R.id.rv_rec_word_scroller);
        idleUntil(() -> findText(strip, "连衣裙 法式") != null);
        for (String related : new String[]{"连衣裙 碎花", "连衣裙 法式"}) {
            TextView shown = findText(strip, related);
            assertTrue("the related word shows above the list, its own width", shown != null && shown.getWidth() < strip.getWidth());
        }
    }

    @Test
    public void aWordWithNoSuggestionsAsksForThemOnce() throws Exception {
        CardServer server = CardServer.start();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.et_input)).setText("机械键盘");
        IntSupplier asked = () -> (int) server.requests.stream().filter(r -> r.contains("suggestWord")).count();
        assertTrue("the suggestions are asked for", idleUntil(() -> asked.getAsInt() > 0));
        idleUntil(() -> false, 40, 20, 50);
        assertEquals("an empty answer is not asked again", 1, asked.getAsInt());
    }
}
