/*
 * A Provider under another name, adding no methods of its own.
 */
package supply;

import deferred.Provider;

public interface ValueSupplier extends Provider {
}
