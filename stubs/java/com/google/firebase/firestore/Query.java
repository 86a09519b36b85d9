// Stand-in for Cloud Firestore's Query (the library is not served here): a read of a whole
// collection from the JSON documents described in FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {

    final String mCollection;

    Query(String collection) {
        mCollection = collection;
    }

    /** All documents of the collection, in document-id order. */
    public Task<QuerySnapshot> get() {
        try {
            List<DocumentSnapshot> docs = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e
                    : FirebaseFirestore.readCollection(mCollection).entrySet()) {
                docs.add(new DocumentSnapshot(e.getValue()));
            }
            return Tasks.forResult(new QuerySnapshot(docs));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
