/*
 * Robolectric tests for MultiHandler's view-tree export: the JSON bounds of one view, and the
 * order in which traverseChildren writes a FrameLayout's children. One handler built with 7 is
 * shared by both tests. The bounds helper flattens a bounds object into [x, y, width, height] so
 * it can be compared as a list.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.bridge.MultiHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import walker.TreeWalker;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeTest {
    private final MultiHandler handler = new MultiHandler(7);

    /**
     * The elevation is set before the view is added, so index order stays insertion order while z
     * decides the elevation order.
     */
    private static View child(FrameLayout parent, View view, float z) {
        view.setZ(z);
        parent.addView(view);
        return view;
    }

    private static List<Integer> bounds(JSONObject json) throws Exception {
        return List.of(json.getInt("x"), json.getInt("y"), json.getInt("width"), json.getInt("height"));
    }

    @Test
    public void boundsAreScreenPositionAndSizeOrZeros() throws Exception {
        // An activity window attaches the view, so getLocationOnScreen gives the x and y the test
        // expects.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View view = child(root, new View(activity), 0);
        // layout(10, 20, 40, 60) gives width 40 - 10 = 30 and height 60 - 20 = 40. x and y are
        // compared with the screen location, not with 10 and 20.
        view.layout(10, 20, 40, 60);
        int[] screen = new int[2];
        view.getLocationOnScreen(screen);
        assertEquals(List.of(screen[0], screen[1], 30, 40), bounds(handler.getBounds(view)));
        // A null view must still give all four keys, each 0.
        assertEquals(List.of(0, 0, 0, 0), bounds(handler.getBounds(null)));
    }

    @Test
    public void childrenAreWalkedInIndexOrderOrByElevation() throws Exception {
        // There is no window and no layout pass here, so every child's bounds are expected to be
        // zeros.
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout group = (FrameLayout) child(root, new FrameLayout(root.getContext()), 2);
        child(root, new TextView(root.getContext()), 1);
        // Two siblings share z 1, so the elevation order [TextView, View, FrameLayout] also shows
        // that ties keep insertion order; the group at z 2 comes last.
        child(root, new View(root.getContext()), 1);
        child(group, new View(root.getContext()), 0);
        // Each pass uses a fresh JSONObject, with the TreeWalker and the flag set the same way:
        // false for index order, true for elevation order.
        for (boolean byElevation : new boolean[] {false, true}) {
            JSONObject json = new JSONObject();
            handler.traverseChildren(root, json, new TreeWalker(byElevation), byElevation, false);
            JSONArray children = json.getJSONArray("children");
            Class<?>[] expected = byElevation
                    ? new Class<?>[] {TextView.class, View.class, FrameLayout.class}
                    : new Class<?>[] {FrameLayout.class, TextView.class, View.class};
            for (int i = 0; i < 3; i++) {
                assertEquals(expected[i].getName(), children.getJSONObject(i).getString("class"));
                assertEquals(List.of(0, 0, 0, 0), bounds(children.getJSONObject(i).getJSONObject("bounds")));
            }
            // The nested FrameLayout is at index 0 in insertion order and at index 2 in elevation
            // order. Its single View child must appear under it, which shows the walk recurses.
            JSONObject grouped = children.getJSONObject(byElevation ? 2 : 0);
            assertEquals(View.class.getName(), grouped.getJSONArray("children").getJSONObject(0).getString("class"));
        }
    }
}
