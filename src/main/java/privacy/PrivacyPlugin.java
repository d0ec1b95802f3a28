/*
 * Implements the empty PrivacyApi and keeps an Android Context in a mutable field.
 */
package privacy;

import android.content.Context;

public class PrivacyPlugin implements PrivacyApi {
    public Context context;
}
