/*
 * Gson adapter for String values. Reading turns a JSON null into an empty string and otherwise
 * returns the token as a string, while writing emits a JSON null for a null value. The read and
 * write overrides only delegate to readString and writeString.
 */
package com.ex.sdk.android.network.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {

    public String readString (JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed before returning, or the reader would still sit on
            // it for the next value.
            reader.nextNull();
            return "";
        }
        return reader.nextString();
    }

    public void writeString(JsonWriter writer, String value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }

    @Override
    public String read(JsonReader reader) throws IOException {
        return this.readString(reader);
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        this.writeString(writer, value);
    }
}
