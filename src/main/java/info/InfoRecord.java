/*
 * Immutable description of a database connection: its id, persistence key and host, whether SSL is
 * on, and a kind number, all fixed at construction.
 */
package info;

public final class InfoRecord {
    public final Object databaseId;
    public final String persistenceKey;
    public final String host;
    public final boolean sslEnabled;
    public final int kind;

    public InfoRecord(Object databaseId, String persistenceKey, String host, boolean sslEnabled, int kind) {
        this.databaseId = databaseId;
        this.persistenceKey = persistenceKey;
        this.host = host;
        this.sslEnabled = sslEnabled;
        this.kind = kind;
    }
}
