/*
 * Gives a view's bounds as JSON and traverses its children for a ChildVisitor.
 */
package viewtree;

import android.view.View;

import org.json.JSONObject;

public interface NodeProcessor {
    JSONObject getBounds(View view);

    void traverseChildren(View view, JSONObject json, ChildVisitor visitor, boolean byElevation, boolean forwarded);
}
