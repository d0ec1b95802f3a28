/*
 * Builds a JSONObject with x, y, width and height keys from four int values.
 */
package geometry;

import org.json.JSONObject;

import java.util.Map;

public final class BoundsJson {
    public static JSONObject create(int x, int y, int width, int height) {
        return new JSONObject(Map.of("x", x, "y", y, "width", width, "height", height));
    }
}
