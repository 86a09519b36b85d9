// Stand-in for Cloud Firestore's DocumentSnapshot (the library is not served here): one document's
// fields, mapped to the app's classes with Gson (JSON keys = the classes' field names).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class DocumentSnapshot {

    private static final Gson GSON = new Gson();

    private final JsonObject mData;

    DocumentSnapshot(JsonObject data) {
        mData = data;
    }

    /** The document as an instance of valueType, or null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        if (mData == null) {
            return null;
        }
        return GSON.fromJson(mData, valueType);
    }
}
