/*
 * Builds a JSON request body by choosing one of three inner builders from the runtime class of the
 * request body, then labelling the result application/json. With no body, the form parameters are
 * serialized through CommonUtils.toJson. A String body is sent as text and a byte[] body as raw
 * bytes.
 */
package com.ex.android.http.factory.entity;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.util.CommonUtils;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

/**
 * 创建 Http Json 请求数据体。
 */
@SuppressWarnings("rawtypes")
public class JsonEntity extends BaseEntity {

    @Override
    public HttpEntity createEntity(HttpRequest request) throws IOException {
        EntityBuilder builder = selectBody(request);
        HttpEntity entity = builder == null ? null : builder.createEntity(request);
        // The inner builders return StringEntity or ByteArrayEntity, both AbstractHttpEntity
        // subclasses, so the JSON content type is applied whenever an entity exists.
        if (entity != null && entity instanceof AbstractHttpEntity) {
            ((AbstractHttpEntity) entity).setContentType("application/json");
        }
        return entity;
    }

    private EntityBuilder selectBody(HttpRequest request) {
        Object data = request.getBody();
        if (data == null) {
            return new ParamsTextEntity();
        } else if (data instanceof String) {
            return new StringBodyEntity();
        } else if (data instanceof byte[]) {
            return new ByteArrayBodyEntity();
        }
        // Any other body type selects no builder, so createEntity returns null.
        return null;
    }

    /**
     * 根据 {@link HttpRequest} 的参数数组，转化为 json 构造 Http 实体。
     */
    class ParamsTextEntity extends BaseEntity {

        @Override
        public HttpEntity createEntity(HttpRequest request) throws IOException {
            StringEntity entity = new StringEntity(CommonUtils.toJson(request.getFormParams()), HTTP.UTF_8);
            // The charset is passed to the constructor and is also declared in the
            // Content-Encoding header.
            entity.setContentEncoding(HTTP.UTF_8);
            return entity;
        }
    }

    /**
     * 根据 {@link HttpRequest} 的body String 对象构造 Http 实体。
     */
    class StringBodyEntity extends BaseEntity {

        @Override
        public HttpEntity createEntity(HttpRequest request) throws IOException {
            String body = (String) request.getBody();
            StringEntity entity = new StringEntity(CommonUtils.nullToEmpty(body), HTTP.UTF_8);
            entity.setContentEncoding(HTTP.UTF_8);
            return entity;
        }
    }

    /**
     * 根据 {@link HttpRequest} 的body byte[] 对象构造 Http 实体。
     */
    class ByteArrayBodyEntity extends BaseEntity {

        @Override
        public HttpEntity createEntity(HttpRequest request) {
            // Unlike the text builders, no charset or content encoding is set; the bytes are sent
            // as given.
            return new ByteArrayEntity((byte[]) request.getBody());
        }
    }
}
