package app.json.stream;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes JSON through a Gson JsonWriter.
 */
public final class JsonOut {
    public final JsonWriter writer;

    public JsonOut(JsonWriter writer) {
        this.writer = writer;
    }

    /**
     * Writes value as a string, or a null for null.
     */
    public void writeString(String value) throws IOException {
        writer.value(value);
    }
}
