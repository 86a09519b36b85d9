// Stand-in for Cloud Firestore's FirebaseFirestore (the library is not served here): reads answer
// from JSON documents kept on the class path instead of from the cloud. Writes, listeners and queries
// with conditions are not provided (the app does none).
//
// Data format (README):
//   One file per collection, stubs/firestore/<collection>.json in the source tree, which the build
//   puts on the class path as firestore/<collection>.json. The file is one JSON object whose keys are
//   the document ids and whose values are the documents' fields:
//       { "<docId>": { "field": value, ... }, "<otherDocId>": { ... } }
//   Field names are those of the class the app maps the document to with toObject (its public
//   fields; mapping is done by Gson). Before parsing, every "${DATA_SERVER}" in the file is replaced
//   by the system property data.server.url (default http://127.0.0.1:8765), so file URLs in the
//   documents point at this machine's data-server stand-in. Files are read afresh on every get().
//   Collections used by the app: awhp_country, awhp_heater_product, lcc_version,
//   lcc_country_weather.
// Answers, as Firestore gives them:
//   collection(c).get()        -> every document of c, in document-id order; none when the file is
//                                 missing.
//   collection(c).document(d).get() -> succeeds; for a missing document (or file) the snapshot's
//                                 toObject returns null.
//   A file that cannot be read or parsed makes the Task fail with that exception.
// Tasks are already complete (Tasks.forResult / Tasks.forException), so listeners run on the main
// thread as soon as it is free, and Tasks.await returns at once off the main thread.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore sInstance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseFirestore();
        }
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /**
     * The documents of a collection by id, in id order, or an empty map when there is no file for
     * it.
     */
    static Map<String, JsonObject> readCollection(String collection) throws IOException {
        Map<String, JsonObject> documents = new TreeMap<>();
        String resource = "firestore/" + collection + ".json";
        InputStream in = FirebaseFirestore.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            return documents;
        }
        String text;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
        text = text.replace("${DATA_SERVER}",
                System.getProperty("data.server.url", "http://127.0.0.1:8765"));
        JsonElement root = JsonParser.parseString(text);
        if (!root.isJsonObject()) {
            throw new IOException(resource + ": not a JSON object of documents");
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
            if (!e.getValue().isJsonObject()) {
                throw new IOException(resource + ": document " + e.getKey() + " is not an object");
            }
            documents.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        return documents;
    }
}
