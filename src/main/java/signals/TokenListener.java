/*
 * Receives the token string once it has been obtained successfully.
 */
package signals;

public interface TokenListener {
    void onSuccess(String token);
}
