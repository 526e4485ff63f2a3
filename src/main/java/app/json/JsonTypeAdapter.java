package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.stream.JsonIn;
import app.json.stream.JsonOut;

/**
 * A Gson TypeAdapter whose subclasses read from a JsonIn and write to a JsonOut.
 */
public abstract class JsonTypeAdapter extends TypeAdapter<Object> {

    public abstract Object read(JsonIn in);

    public abstract void write(JsonOut out, Object value) throws IOException;

    @Override
    public final Object read(JsonReader in) {
        return read(new JsonIn(in));
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        write(new JsonOut(out), value);
    }
}
