// Stand-in for Cloud Firestore's CollectionReference (the library is not served here): a collection
// of the JSON documents described in FirebaseFirestore.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(String collection) {
        super(collection);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(mCollection, documentPath);
    }
}
