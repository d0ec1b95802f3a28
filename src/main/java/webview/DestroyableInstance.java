/*
 * Marks an instance that can be torn down through destroy().
 */
package webview;

public interface DestroyableInstance {
    void destroy();
}
