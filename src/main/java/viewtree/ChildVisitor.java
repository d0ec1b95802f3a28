/*
 * Interface with no methods, handed to NodeProcessor.traverseChildren as the visitor.
 */
package viewtree;

public interface ChildVisitor {
}
