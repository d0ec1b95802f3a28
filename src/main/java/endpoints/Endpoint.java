/*
 * Mutable holder of a scheme string, the kind of value SchemeResolver maps to an ordinal.
 */
package endpoints;

public class Endpoint {
    public String scheme;
}
