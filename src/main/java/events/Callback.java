/*
 * Callback that view.ViewDelegate hands on to its CanvasRenderer; no member of it is called.
 */
package events;

public interface Callback {
}
