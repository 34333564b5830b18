/*
 * Encodes a request's form parameters as a URL-encoded form body with UTF-8 charset.
 */
package com.ex.android.http.factory.entity;

import com.ex.android.http.request.HttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.protocol.HTTP;

/**
 * 创建表单型的 {@link org.apache.http.HttpEntity}。
 */
public class FormEntity extends BaseEntity {

    @Override
    public HttpEntity createEntity(HttpRequest request) throws IOException {
        // A null request or a null parameter list falls back to an empty list, giving an empty
        // form body rather than an exception.
        List<NameValuePair> params = request != null && request.getFormParams() != null
                ? request.getFormParams() : new ArrayList<NameValuePair>(0);
        return new UrlEncodedFormEntity(params, HTTP.UTF_8);
    }
}
