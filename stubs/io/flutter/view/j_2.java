// Stand-in for the Flutter accessibility bridge: builds and sends events for virtual nodes of its root view.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class j_2 {
    public View a;

    public AccessibilityEvent d(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualViewId);
        return event;
    }

    /**
     * This sends unconditionally; Flutter's bridge sends only while accessibility is enabled.
     */
    public void h(AccessibilityEvent event) {
        a.getParent().requestSendAccessibilityEvent(a, event);
    }

    public void g(int virtualViewId, int eventType) {
        h(d(virtualViewId, eventType));
    }
}
