/*
 * Holds the EventStore an upload works on, set directly through a public field.
 */
package upload;

import storage.EventStore;

public class Uploader {
    public EventStore eventStore;
}
