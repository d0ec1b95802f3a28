/*
 * Creates a component, reading its dependencies from the given ComponentContainer.
 */
package registry;

import platform.ComponentContainer;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
