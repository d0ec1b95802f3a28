/*
 * Declares TransportAttributes, a class with no fields or methods.
 */
package transport;

public class TransportAttributes {
}
