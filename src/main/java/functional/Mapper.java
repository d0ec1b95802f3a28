/*
 * Maps one object to another through a single apply method.
 */
package functional;

public interface Mapper {
    Object apply(Object input);
}
