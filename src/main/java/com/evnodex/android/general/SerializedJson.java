package com.evnodex.android.general;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * JSONObject is not Serializable, so a model that holds one writes it as its JSON text after its
 * other fields, and reads it back here. A null object is written and read as null.
 */
public final class SerializedJson {

    private SerializedJson() {
    }

    public static void write(ObjectOutputStream out, JSONObject json) throws IOException {
        out.writeObject(json == null ? null : json.toString());
    }

    public static JSONObject read(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String text = (String) in.readObject();
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
