/*
 * Holds a CallProvider that owns two separate CredentialsProvider instances, one for auth and one
 * for app check, each created along with the datastore.
 */
package remote;

import support.CredentialsProvider;

public class Datastore {
    public final CallProvider callProvider = new CallProvider();

    public static final class CallProvider {
        public final CredentialsProvider authProvider = new CredentialsProvider();
        public final CredentialsProvider appCheckProvider = new CredentialsProvider();
    }
}
