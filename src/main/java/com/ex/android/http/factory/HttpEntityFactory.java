/*
 * Chooses an EntityBuilder from a request's type code and hands the request to it, through one
 * shared instance. createEntity returns null for a null request. Otherwise it takes a fresh
 * builder from createBuilder on every call and returns that builder's entity.
 */
package com.ex.android.http.factory;

import com.ex.android.http.factory.entity.EntityBuilder;
import com.ex.android.http.factory.entity.FormEntity;
import com.ex.android.http.factory.entity.JsonEntity;
import com.ex.android.http.factory.entity.MultipartBuilder;
import com.ex.android.http.request.HttpRequest;

import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * Http entity 工厂类，根据 {@link HttpRequest#getType()} 创建对应的 {@link EntityBuilder} 进行构造。
 */
public class HttpEntityFactory implements EntityBuilder {

    /**
     * Created once when the class loads; the private constructor keeps getInstance as the only
     * access point.
     */
    private static final HttpEntityFactory INSTANCE = new HttpEntityFactory();

    private HttpEntityFactory() {
    }

    public static final HttpEntityFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public HttpEntity createEntity(HttpRequest request) throws IOException {
        if (request == null) {
            return null;
        }
        // For example, a request whose setType was never called has type 0, so it falls through to
        // FormEntity.
        return createBuilder(request.getType()).createEntity(request);
    }

    /**
     * Type 3 maps to JSON and type 2 to multipart; every other value, including negatives, maps to
     * a URL-encoded form.
     */
    public EntityBuilder createBuilder(int type) {
        if (type == 3) {
            return new JsonEntity();
        } else if (type == 2) {
            return new MultipartBuilder();
        } else {
            // every other type is sent as a form
            return new FormEntity();
        }
    }
}
