/*
 * Marker interface with no methods, which PrivacyPlugin implements.
 */
package privacy;

public interface PrivacyApi {
}
