package com.lanrito.card.refactor.clipboard.titlesearch.manager;

import static com.lanrito.card.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanrito.card.R;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.shop.page.CouponDetailAct;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.TitleSearchServerData;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.search.container.view.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The server's match type picks the popup that the title search shows: an item match offers its
 * coupon, no result offers a plain search, and a title match with a rebate task shows the task's
 * four order steps.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleSearchPopupTypesTest {

    @Test
    public void eachMatchTypeShowsItsPopup() {
        MainAct main = Robolectric.buildActivity(MainAct.class,
                new Intent(RuntimeEnvironment.getApplication(), MainAct.class).putExtra(MainAct.EXTRA_TAB_NAME, "center")).setup().get();
        idle();

        // An item id match: the right button opens the coupon, the left one searches.
        String itemMatch = "{\"pop_ups_types\":1,\"coupon_list\":[{\"title\":\"Vacuum flask\",\"item_id\":\"42\",\"platform_id\":1}],"
                + "\"left_button_text\":\"Search\",\"right_button_text\":\"Get coupon\"}";
        Dialog popup = show(itemMatch);
        assertEquals("Get coupon", ((TextView) popup.findViewById(R.id.tvBtnRight)).getText().toString());
        popup.findViewById(R.id.tvBtnRight).performClick();
        assertStarted(CouponDetailAct.class);
        assertFalse(popup.isShowing());
        show(itemMatch).findViewById(R.id.tvBtnLeft).performClick();
        assertStarted(SearchActivity.class);

        // No result: the button still searches the copied words.
        popup = show("{\"pop_ups_types\":4,\"display_search_word\":\"flask\"}");
        assertEquals("flask", ((TextView) popup.findViewById(R.id.tv_display_content)).getText().toString());
        popup.findViewById(R.id.fl_button_container).performClick();
        assertStarted(SearchActivity.class);

        // A title match carrying a rebate task for the user's next orders.
        popup = show("{\"pop_ups_types\":2,\"display_search_word\":\"flask\",\"rebate_task_info\":{\"currentOrder\":1}}");
        assertEquals(View.VISIBLE, popup.findViewById(R.id.fl_step_container).getVisibility());
        TextView fourth = popup.findViewById(R.id.four_step_fourth_item).findViewById(R.id.tv_step_tips_icon_desc);
        assertEquals("4", fourth.getText().toString());
        popup.findViewById(R.id.ivClose).performClick();
        idle();
        assertFalse(popup.isShowing());
    }

    /** What AlertManager does with the popup info of a finished title search. */
    private static Dialog show(String serverData) {
        TitleSearchManager.getInstance().showPopup(SearchPopupInfo.newInstance(
                JSON.parseObject(serverData, TitleSearchServerData.class), "Vacuum flask 500ml stainless steel"));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue("the popup of " + serverData + " is shown", dialog.isShowing());
        return dialog;
    }

    private static void assertStarted(Class<?> screen) {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
