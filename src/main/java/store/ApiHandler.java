/*
 * Empty class that declares nothing beyond what Object provides.
 */
package store;

public class ApiHandler {
}
