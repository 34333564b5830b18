package com.ex.android.http.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ex.android.http.exception.NetworkDisableException;
import com.ex.android.http.exception.RequestSetParamsException;
import com.ex.android.http.exception.RequestStatusException;
import com.ex.android.http.exception.ResponseParseException;

import org.apache.http.conn.ConnectTimeoutException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTaskTest {

    private final HttpRequestTask task = new HttpRequestTask();

    @Test
    public void aServerStatusIsReportedAsItself() {
        assertEquals(404, task.mapExceptionToCode(new RequestStatusException(404)));
    }

    @Test
    public void localFailuresGetNegativeCodes() {
        assertEquals(-2, task.mapExceptionToCode(new NetworkDisableException()));
        assertEquals(-3, task.mapExceptionToCode(new UnknownHostException("h")));
        assertEquals(-4, task.mapExceptionToCode(new RequestSetParamsException("no url")));
        assertEquals(-5, task.mapExceptionToCode(new ConnectTimeoutException()));
        assertEquals(-8, task.mapExceptionToCode(new ResponseParseException("bad json")));
        assertEquals(-10, task.mapExceptionToCode(new IOException()));
        assertEquals(-6, task.mapExceptionToCode(new RuntimeException()));
    }

    @Test
    public void aPeerResetIsToldApartFromOtherSocketErrors() {
        assertEquals(-11, task.mapExceptionToCode(new SocketException("recvfrom failed: ECONNRESET")));
        assertEquals(-9, task.mapExceptionToCode(new SocketException("broken pipe")));
    }
}
