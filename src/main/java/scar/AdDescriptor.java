/*
 * Mutable holder of one string id, assignable through a public field.
 */
package scar;

public class AdDescriptor {
    public String id;
}
