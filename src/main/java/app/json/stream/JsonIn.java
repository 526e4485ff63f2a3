package app.json.stream;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads JSON through a Gson JsonReader. peek gives the next token as a number, 1 + its JsonToken
 * ordinal (9 is a null). A failed read throws JsonIOException.
 */
public final class JsonIn {
    public final JsonReader reader;

    public JsonIn(JsonReader reader) {
        this.reader = reader;
    }

    public int peek() {
        try {
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void skipNull() {
        try {
            reader.nextNull();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public String nextString() {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Where the reader is, for error messages: the JSON path of the value just read when
     * usePreviousPath is true, else of the next one.
     */
    public String location(boolean usePreviousPath) {
        return "path " + (usePreviousPath ? reader.getPreviousPath() : reader.getPath());
    }
}
