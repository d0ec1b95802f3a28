/*
 * The sixteen lowercase hexadecimal digits, so chars[n] is the digit for the value n.
 */
package text;

public final class CharTable {
    public static final char[] chars = "0123456789abcdef".toCharArray();
}
