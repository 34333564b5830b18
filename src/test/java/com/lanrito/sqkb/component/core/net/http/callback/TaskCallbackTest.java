package com.lanrito.sqkb.component.core.net.http.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.trace.ApiTraceAware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskCallbackTest {

    public static class Shop implements ApiTraceAware {
        public String name;
        public String traceId;

        @Override
        public void onSetApiTraceId(String apiTraceId) {
            traceId = apiTraceId;
        }
    }

    /** A bean with a non-static inner bean, as the hotel price list has. */
    public static class PriceList {
        public List<Price> list;
    }

    public static class Price {
        public long hotel_id;
        public Offer min_price;

        public class Offer {
            public String price;
        }
    }

    /** Records what the callback passes on, in order. */
    private static class Recorder<T> extends TaskCallback<T> {
        final List<String> calls = new ArrayList<>();
        T data;
        int code;
        String msg;

        Recorder(Class<?> cls) {
            super(cls);
        }

        @Override
        public void onTaskResultDoInBackground(T data) {
            calls.add("background");
        }

        @Override
        public void onTaskResult(T data) {
            calls.add("result");
            this.data = data;
        }

        @Override
        public void onTaskFailed(int errorCode, String errorMsg) {
            calls.add("failed");
            code = errorCode;
            msg = errorMsg;
        }
    }

    @Test
    public void aSuccessfulEnvelopeHandsItsParsedDataOnAndCarriesTheTraceId() throws Exception {
        Recorder<Shop> callback = new Recorder<>(Shop.class);
        TaskResult<Shop> result = callback.onTaskResponse(null,
                "{\"status\":1,\"server_time\":1700000000,\"trace_id\":\"t-9\",\"data\":{\"name\":\"tea house\"}}");
        assertTrue(callback.onTaskSaveCache(result));
        callback.onTaskSuccess(result);

        assertEquals("[background, result]", callback.calls.toString());
        assertEquals("tea house", callback.data.name);
        assertEquals("t-9", callback.data.traceId);
        assertEquals(1700000000L, result.getServerTime());
    }

    @Test
    public void aFailedEnvelopeIsReportedWithItsCodeAndNotCached() throws Exception {
        final List<Integer> handled = new ArrayList<>();
        TaskCallback.addRespHandler(new HttpRequestTask.GlobalListener() {
            @Override
            public void onRequestStart(HttpRequest params) {
            }

            @Override
            public void onResponse(HttpRequestTask task, String rs) {
            }

            @Override
            public void onRequestFailed(HttpRequestTask task, int code) {
                handled.add(code);
            }
        });
        Recorder<Shop> callback = new Recorder<>(Shop.class);
        TaskResult<Shop> result = callback.onTaskResponse(null, "{\"status\":0,\"code\":401,\"msg\":\"请先登录\"}");
        assertFalse(callback.onTaskSaveCache(result));
        callback.onTaskSuccess(result);

        assertEquals("[failed]", callback.calls.toString());
        assertEquals(401, callback.code);
        assertEquals("请先登录", callback.msg);
        assertTrue(handled.contains(401));
    }

    @Test
    public void textDataStaysTextAndARequestFailureGetsAMessage() throws Exception {
        Recorder<String> text = new Recorder<>(String.class);
        text.onTaskSuccess(text.onTaskResponse(null, "{\"status\":1,\"data\":{\"url\":\"https://x\"}}"));
        assertEquals("{\"url\":\"https://x\"}", text.data);

        Recorder<Shop> failed = new Recorder<>(Shop.class);
        failed.onTaskFailed(-1);
        assertEquals(-1, failed.code);
        assertFalse(failed.msg.isEmpty());
        assertNull(failed.data);
    }

    @Test
    public void dataWithNonStaticInnerBeansIsParsed() throws Exception {
        Recorder<PriceList> callback = new Recorder<>(PriceList.class);
        callback.onTaskSuccess(callback.onTaskResponse(null,
                "{\"status\":1,\"data\":{\"list\":[{\"hotel_id\":501,\"min_price\":{\"price\":\"288\"}}]}}"));

        assertEquals("[background, result]", callback.calls.toString());
        assertEquals(501L, callback.data.list.get(0).hotel_id);
        assertEquals("288", callback.data.list.get(0).min_price.price);
    }
}
