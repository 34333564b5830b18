/*
 * Builds a Gson whose String values go through StringTypeAdapter, so a JSON null read into a
 * String becomes an empty string.
 */
package com.ex.sdk.android.network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {

    public static Gson newGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new StringTypeAdapterFactory())
                .create();
    }
}
