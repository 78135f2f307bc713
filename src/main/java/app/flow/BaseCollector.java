/*
 * Declares an empty abstract subclass of FlowBase that adds no members.
 */
package app.flow;

public abstract class BaseCollector extends FlowBase {}
