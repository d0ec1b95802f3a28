/*
 * Immutable pair of an underlying query object and the FirebaseFirestore instance it runs against.
 */
package store;

import com.google.firebase.firestore.FirebaseFirestore;

public final class StoreQuery {
    public final Object query;
    public final FirebaseFirestore firestore;

    public StoreQuery(Object query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }
}
