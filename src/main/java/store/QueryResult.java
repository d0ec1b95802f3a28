/*
 * Immutable result pairing the StoreQuery that ran with its ViewSnapshot and the FirebaseFirestore
 * instance it belongs to.
 */
package store;

import com.google.firebase.firestore.FirebaseFirestore;

import core.ViewSnapshot;

public final class QueryResult {
    public final StoreQuery query;
    public final ViewSnapshot snapshot;
    public final FirebaseFirestore firestore;

    public QueryResult(StoreQuery query, ViewSnapshot snapshot, FirebaseFirestore firestore) {
        this.query = query;
        this.snapshot = snapshot;
        this.firestore = firestore;
    }
}
