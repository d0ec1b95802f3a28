/*
 * Mutable holder that ties together an AdRegistry, an AdDescriptor and a loaded ad object.
 */
package loaders;

import registry.AdRegistry;
import scar.AdDescriptor;

public class LoadContext {
    public AdRegistry registry;
    public AdDescriptor descriptor;
    public Object ad;
}
