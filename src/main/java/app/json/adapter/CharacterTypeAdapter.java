/*
 * Converts between Character and JSON strings. Reading accepts JSON null or a string of exactly
 * one character, and writing emits the character as a string, or null for a null value.
 */
package app.json.adapter;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import app.json.JsonTypeAdapter;
import app.json.stream.JsonIn;
import app.json.stream.JsonOut;
import app.work.coroutine.LogFormat;

public class CharacterTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonIn in) {
        // The token that skipNull consumes gives a null Character rather than an error.
        if (in.peek() == 9) {
            in.skipNull();
            return null;
        }
        String nextString = in.nextString();
        if (nextString.length() == 1) {
            return Character.valueOf(nextString.charAt(0));
        }
        // Any other length throws; "ab" gives "Expecting character, got: ab; at " followed by the
        // reader's location.
        throw new JsonSyntaxException(LogFormat.concat("Expecting character, got: ", nextString, "; at ").append(in.location(true)).toString());
    }

    @Override
    public final void write(JsonOut jsonOut, Object obj) throws IOException {
        Character ch = (Character) obj;
        jsonOut.writeString(ch == null ? null : String.valueOf((Object) ch));
    }
}
