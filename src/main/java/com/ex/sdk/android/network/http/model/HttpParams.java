package com.ex.sdk.android.network.http.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * The params of one request: plain key/value params (query or form) and file params (multipart).
 */
public class HttpParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /** plain params; a key may have several values */
    public LinkedHashMap<String, List<String>> urlParamsMap;
    /** file params */
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap;

    public HttpParams() {
        urlParamsMap = new LinkedHashMap<>();
        fileParamsMap = new LinkedHashMap<>();
    }

    public HttpParams(String key, String value) {
        this();
        put(key, value);
    }

    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        if (params.urlParamsMap != null && !params.urlParamsMap.isEmpty()) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
        if (params.fileParamsMap != null && !params.fileParamsMap.isEmpty()) {
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }

    /**
     * Each entry replaces the params of its key; null values are skipped.
     */
    public void put(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Replaces the values of the key with this one, as text.
     */
    public void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = new ArrayList<>();
        values.add(String.valueOf(value));
        urlParamsMap.put(key, values);
    }

    public void put(String key, String value) {
        put(key, (Object) value);
    }

    /**
     * Adds a value to the key, keeping the earlier ones.
     */
    public void add(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, File file, String fileName, MediaType contentType) {
        if (key == null || file == null) {
            return;
        }
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName != null ? fileName : file.getName(),
                contentType != null ? contentType : MEDIA_TYPE_STREAM));
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    public boolean isEmpty() {
        return urlParamsMap.isEmpty() && fileParamsMap.isEmpty();
    }

    @Override
    public String toString() {
        return "HttpParams{" + urlParamsMap + ", files=" + fileParamsMap.keySet() + '}';
    }

    /**
     * A file param.
     */
    public static class FileWrapper implements Serializable {
        private static final long serialVersionUID = 1L;
        public final File file;
        public final String fileName;
        public final transient MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
