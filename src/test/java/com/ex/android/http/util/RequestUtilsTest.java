package com.ex.android.http.util;

import static org.junit.Assert.assertEquals;

import com.ex.android.http.request.HttpRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RequestUtilsTest {

    @Test
    public void formParamsOfARequestBecomeAnEncodedQuery() {
        HttpRequest request = HttpRequest.fromHostPath("https://api.example.test/", "coupon/list");
        request.addParam("q", "a b&c");
        request.addParam("page", "2");
        request.addParam("empty", "");

        assertEquals("https://api.example.test/coupon/list?q=a+b%26c&page=2",
                RequestUtils.buildUrl(request.getUrl(), request.getFormParams()));
    }

    @Test
    public void paramsAreAppendedToAnExistingQuery() {
        List<NameValuePair> pairs = Arrays.<NameValuePair>asList(new BasicNameValuePair("x", "1"));
        assertEquals("https://h/p?k=v&x=1", RequestUtils.buildUrl("https://h/p?k=v", pairs));
    }

    @Test
    public void noParamsLeaveTheUrlAsItIs() {
        assertEquals("https://h/p", RequestUtils.buildUrl("https://h/p", Collections.<NameValuePair>emptyList()));
    }
}
