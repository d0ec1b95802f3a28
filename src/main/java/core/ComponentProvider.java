/*
 * An empty class that StoreClient holds as its components reference.
 */
package core;

public class ComponentProvider {
}
