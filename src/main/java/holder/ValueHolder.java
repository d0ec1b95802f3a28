/*
 * A single mutable Object field that any code can read and write.
 */
package holder;

public class ValueHolder {
    public Object value;
}
