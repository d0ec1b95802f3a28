/*
 * Mutable holder of a request agent string, set through a public field.
 */
package scarconfig;

public class ScarAdapterConfig {
    public String requestAgent;
}
