/*
 * Empty class with no fields or behaviour declared in it.
 */
package registry;

public class QualifiedType {
}
