/*
 * Maps one untyped value to another through its single apply method.
 */
package util;

public interface ValueFunction {
    Object apply(Object input);
}
