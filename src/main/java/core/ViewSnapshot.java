/*
 * Empty class carried by QueryResult as its snapshot reference.
 */
package core;

public class ViewSnapshot {
}
