/*
 * Builds the JSON tree top-down. visit adds a view's node to its parent's children array before
 * asking the processor to traverse that view's children, so each child can attach under the node
 * just added. The elevation flag is fixed for each walker and is passed on to every traversal.
 */
package walker;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewtree.ChildVisitor;
import viewtree.NodeProcessor;

/** Walks a view tree into JSON: each view becomes a node with its class and bounds under its parent's children. */
public final class TreeWalker implements ChildVisitor {
    public final boolean byElevation;

    public TreeWalker(boolean byElevation) {
        this.byElevation = byElevation;
    }

    public void visit(View view, NodeProcessor processor, JSONObject parent, boolean forwarded) {
        JSONObject node = new JSONObject();
        try {
            node.put("class", view.getClass().getName());
            node.put("bounds", processor.getBounds(view));
            // The children array is created only when the first child arrives, so a node whose
            // view has no children never gets a children key.
            JSONArray children = parent.optJSONArray("children");
            if (children == null) {
                children = new JSONArray();
                parent.put("children", children);
            }
            children.put(node);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        processor.traverseChildren(view, node, this, byElevation, forwarded);
    }
}
