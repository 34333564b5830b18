package com.lanrito.card.refactor.clipboard.titlesearch.guide.model.teachmachine;

import static com.lanrito.card.Screens.idle;
import static com.lanrito.card.Screens.serve;
import static com.lanrito.card.Screens.stop;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.ExplanationState;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.FoundGoodNonUnionState;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NetWorkBombState;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.NoResultState;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.model.state.WaitToPerformTitleSearchExecuteState;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.impl.TitleSearchTeachActivity;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.impl.TitleSearchTeachPresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The title search teach page walks its state machine: explanation first, then waiting for the
 * user to copy a title, then the search; a lost network parks it in the network state until a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachStateMachineTest {

    private static TeachStateMachine machineOf(TitleSearchTeachPresenterImpl presenter) throws Exception {
        Field field = TitleSearchTeachPresenterImpl.class.getDeclaredField("mTeachMachine");
        field.setAccessible(true);
        return (TeachStateMachine) field.get(presenter);
    }

    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void explanationThenWaitThenAnEmptyClipboardEndsWithNoResult() throws Exception {
        setNetwork(true);
        ActivityController<TitleSearchTeachActivity> controller =
                Robolectric.buildActivity(TitleSearchTeachActivity.class).setup();
        idle();
        TitleSearchTeachPresenterImpl presenter = (TitleSearchTeachPresenterImpl) controller.get().getPresenter();
        TeachStateMachine machine = machineOf(presenter);
        assertEquals(ExplanationState.class, machine.getCurrentState().getClass());
        assertEquals(ExplanationState.class.hashCode(), presenter.getCurrentStateCode());

        // "Go copy a title" in the explanation.
        presenter.switchState(WaitToPerformTitleSearchExecuteState.class.hashCode());
        idle();
        assertEquals(WaitToPerformTitleSearchExecuteState.class, machine.getCurrentState().getClass());

        // Back from the shop with nothing on the clipboard: the search finds nothing.
        controller.pause().resume();
        idle();
        assertEquals(NoResultState.class, machine.getCurrentState().getClass());
        assertEquals(NoResultState.class.hashCode(), presenter.getCurrentStateCode());
        controller.pause().stop().destroy();
    }

    @Test
    public void aLostNetworkParksTheGuideUntilARetryReturnsToTheExplanation() throws Exception {
        setNetwork(false);
        ActivityController<TitleSearchTeachActivity> controller =
                Robolectric.buildActivity(TitleSearchTeachActivity.class).setup();
        idle();
        TitleSearchTeachPresenterImpl presenter = (TitleSearchTeachPresenterImpl) controller.get().getPresenter();
        TeachStateMachine machine = machineOf(presenter);
        assertEquals(NetWorkBombState.class, machine.getCurrentState().getClass());
        assertEquals("the explanation was not entered", 0, presenter.getCurrentStateCode());

        setNetwork(true);
        presenter.retry();
        idle();
        assertEquals(ExplanationState.class, machine.getCurrentState().getClass());
        assertEquals(ExplanationState.class.hashCode(), presenter.getCurrentStateCode());
        controller.pause().stop().destroy();
    }

    @Test
    public void aCopiedTitleTheServerFindsShowsTheGoodAndClearsTheClipboard() throws Exception {
        MockWebServer server = new MockWebServer();
        serve(server, request -> {
            return new MockResponse().setBody(request.getPath().contains("v2/search/videoGuide/listByWord")
                    ? "{\"status\":1,\"data\":{\"rec_coupon_list\":[{\"title\":\"Vacuum flask 500ml\"}]}}"
                    : "{\"status\":0,\"code\":-1}");
        });
        try {
            setNetwork(true);
            ActivityController<TitleSearchTeachActivity> controller =
                    Robolectric.buildActivity(TitleSearchTeachActivity.class).setup();
            idle();
            TitleSearchTeachPresenterImpl presenter = (TitleSearchTeachPresenterImpl) controller.get().getPresenter();
            TeachStateMachine machine = machineOf(presenter);
            presenter.switchState(WaitToPerformTitleSearchExecuteState.class.hashCode());
            idle();

            // The user copies a title in the shop and comes back to the guide.
            controller.pause();
            ClipboardHelper.setText(controller.get(), "Vacuum flask 500ml stainless steel");
            controller.resume();
            for (int i = 0; i < 400 && machine.getCurrentState().getClass() != FoundGoodNonUnionState.class; i++) {
                idle();
                Thread.sleep(50);
            }
            assertEquals(FoundGoodNonUnionState.class, machine.getCurrentState().getClass());
            assertEquals(FoundGoodNonUnionState.class.hashCode(), presenter.getCurrentStateCode());
            assertEquals("Vacuum flask 500ml", presenter.getCoupon().getTitle());
            assertEquals("the checked title is taken off the clipboard", "", ClipboardHelper.getText2(controller.get()));
            controller.pause().stop().destroy();
        } finally {
            stop(server);
        }
    }
}
