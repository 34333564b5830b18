package com.lanrito.card.page.product.controller.redbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.page.product.controller.redbag.bean.OrderRebateOrderEmpty;
import com.lanrito.card.page.product.dialog.OrderRebateNoSearchDialog;
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The detail page's cash-back red bag: when the order check ends without a match, the
 * controller shows the "no order found" dialog unless the page says it handled that itself.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRebateControllerTest {

    private final List<Object> events = new ArrayList<>();

    private OrderRebateController controller(Activity activity, final boolean pageHandles) {
        OrderRebateController controller = new OrderRebateController();
        controller.setActivity(activity);
        controller.setEnabled(true);
        controller.setCallback(new OrderRebateController.RebateViewCallback() {
            @Override
            public boolean onCheckLookup(OrderRebateCheckViewHolder.OrderRebateListener rebateListener) {
                return true;
            }

            @Override
            public void onLoading() {
                events.add("loading");
            }

            @Override
            public void onLoadingDone() {
            }
        });
        controller.setListener2(new OrderRebateController.RebateFallbackListener() {
            @Override
            public void onNoSearchShown(OrderRebateNoSearchDialog dialog) {
                events.add(dialog);
            }

            @Override
            public boolean onNoSearchHandled(OrderRebateOrderEmpty order) {
                events.add(order.getNoOrderDesc());
                return pageHandles;
            }
        });
        return controller;
    }

    @Test
    public void aCheckWithoutMatchShowsTheNoOrderDialogUnlessThePageHandlesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        controller(activity, false).onCheckFinish();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OrderRebateNoSearchDialog);
        assertTrue(dialog.isShowing());
        assertEquals("loading", events.get(0));
        String desc = (String) events.get(1);
        assertTrue("the default text offers retry or a manual search", desc.startsWith("很抱歉暂未帮您找到返现红包"));
        assertSame("the page sees the shown dialog", dialog, events.get(2));
        assertEquals(desc, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.dismiss();

        // the page showed its own message: no dialog
        ShadowDialog.reset();
        events.clear();
        controller(activity, true).onCheckFinish();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, events.size());

        // a page that is closing shows nothing and asks nothing
        events.clear();
        activity.finish();
        controller(activity, false).onCheckFinish();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(events.isEmpty());
    }
}
