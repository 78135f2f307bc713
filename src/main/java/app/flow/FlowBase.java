/*
 * Supertype of BaseCollector, the one class that names it; it asks nothing of it.
 */
package app.flow;

public abstract class FlowBase {
}
