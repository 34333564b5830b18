/*
 * Assembles a multipart body from a request's form parameters, in-memory binary parts and file
 * parts, adding them to a single MultipartEntity. Each helper returns early on a null or empty
 * list, so a request with none of these yields an entity with no parts. Each part takes its name
 * straight from its source item.
 */
package com.ex.android.http.factory.entity;

import com.ex.android.http.request.BinaryPart;
import com.ex.android.http.request.FilePart;
import com.ex.android.http.request.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.protocol.HTTP;

/**
 * 创建多参数类型的 {@link org.apache.http.HttpEntity} 构造类。
 */
@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class MultipartBuilder implements EntityBuilder {

    @Override
    public HttpEntity createEntity(HttpRequest request) throws IOException {
        final MultipartEntity entity = new MultipartEntity();

        // The calls are ordered because parts appear in the body in the order they are added:
        // string fields first, then bytes, then files.
        addStringParts(entity, request.getFormParams());
        addBinaryParts(entity, request.getBinaryParts());
        addFileParts(entity, request.getFileParts());

        return entity;
    }

    private static void addStringParts(MultipartEntity entity, List<NameValuePair> stringParts)
            throws UnsupportedEncodingException {
        if (stringParts == null || stringParts.size() == 0) {
            return;
        }
        for (int i = 0; i < stringParts.size(); i++) {
            NameValuePair part = stringParts.get(i);
            // Each value is encoded as UTF-8 explicitly, so non-ASCII text survives whatever the
            // platform default charset is.
            entity.addPart(part.getName(), new StringBody(part.getValue(), Charset.forName(HTTP.UTF_8)));
        }
    }

    private static void addBinaryParts(MultipartEntity entity, List<BinaryPart> binaryParts) {
        if (binaryParts == null || binaryParts.size() == 0) {
            return;
        }
        for (int i = 0; i < binaryParts.size(); i++) {
            BinaryPart part = binaryParts.get(i);
            // The part name is also used as the filename reported for the byte content.
            entity.addPart(part.getName(), new ByteArrayBody(part.getBytes(), part.getName()));
        }
    }

    private static void addFileParts(MultipartEntity entity, List<FilePart> fileParts) {
        if (fileParts == null || fileParts.size() == 0) {
            return;
        }
        for (int i = 0; i < fileParts.size(); i++) {
            FilePart part = fileParts.get(i);
            // FileBody opens the file when the entity is written, so an unreadable path fails
            // during sending, not while building.
            entity.addPart(part.getName(), new FileBody(new File(part.getPath())));
        }
    }
}
