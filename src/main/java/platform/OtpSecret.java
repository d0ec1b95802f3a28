/*
 * Mutable holder for a FirebaseAuth instance, assigned directly through a public field.
 */
package platform;

import com.google.firebase.auth.FirebaseAuth;

public class OtpSecret {
    public FirebaseAuth auth;
}
