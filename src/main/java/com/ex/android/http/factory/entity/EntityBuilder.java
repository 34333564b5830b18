package com.ex.android.http.factory.entity;

import com.ex.android.http.request.HttpRequest;

import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * 创建 {@link org.apache.http.HttpEntity} 的构造类。
 */
public interface EntityBuilder {

    /**
     * 由 {@link HttpRequest} 创建 {@link org.apache.http.HttpEntity}
     *
     * @param request request entity。{@link org.apache.http.HttpEntity} 的请求数据。
     * @return 构造好的 {@link org.apache.http.HttpEntity}
     * @throws IOException 构造 {@link org.apache.http.HttpEntity} 过程中产生异常。
     */
    HttpEntity createEntity(HttpRequest request) throws IOException;
}
