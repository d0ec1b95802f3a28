/*
 * Exposes a single run method that takes no arguments and returns nothing.
 */
package overlays;

public interface SurfaceHost {
    void run();
}
