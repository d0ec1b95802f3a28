// Stand-in for Firebase Messaging's component registrar: builds the messaging object from what the container gives.
package com.google.firebase.messaging;

import platform.ComponentContainer;
import registry.QualifiedType;

public class FirebaseMessagingRegistrar {
    public static FirebaseMessaging a(QualifiedType transportType, ComponentContainer container) {
        return new FirebaseMessaging(container.get(transportType));
    }
}
