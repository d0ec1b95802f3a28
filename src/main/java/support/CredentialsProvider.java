/*
 * Tracks whether the next token must be refreshed: invalidateToken raises the flag, and wrapResult
 * builds one-element success lists.
 */
package support;

import java.util.ArrayList;

public class CredentialsProvider {
    // Set when the token is invalidated, so that the next one is fetched anew.
    public boolean forceRefresh;

    public void invalidateToken() {
        forceRefresh = true;
    }

    // The success reply of a host API call: a list holding the result.
    public static ArrayList<Object> wrapResult(Object result) {
        ArrayList<Object> wrapped = new ArrayList<>(1);
        wrapped.add(result);
        return wrapped;
    }
}
