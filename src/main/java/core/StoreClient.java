/*
 * Immutable bundle of what a store client is built from: the context, an InfoRecord, the auth and
 * app-check providers, the AsyncQueue, a metadata provider and a ComponentProvider. Each is set
 * once by the constructor and read through public final fields.
 */
package core;

import info.InfoRecord;
import util.AsyncQueue;

public final class StoreClient {
    public final Object context;
    public final InfoRecord info;
    public final Object authProvider;
    public final Object appCheckProvider;
    public final AsyncQueue queue;
    public final Object metadataProvider;
    public final ComponentProvider components;

    public StoreClient(Object context, InfoRecord info, Object authProvider, Object appCheckProvider,
            AsyncQueue queue, Object metadataProvider, ComponentProvider components) {
        this.context = context;
        this.info = info;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
        this.queue = queue;
        this.metadataProvider = metadataProvider;
        this.components = components;
    }
}
