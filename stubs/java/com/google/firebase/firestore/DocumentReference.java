// Stand-in for Cloud Firestore's DocumentReference (the library is not served here): one document
// of the JSON documents described in FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final String mCollection;
    private final String mId;

    DocumentReference(String collection, String id) {
        mCollection = collection;
        mId = id;
    }

    /** Succeeds also for a missing document, whose snapshot then maps to null. */
    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(new DocumentSnapshot(
                    FirebaseFirestore.readCollection(mCollection).get(mId)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
