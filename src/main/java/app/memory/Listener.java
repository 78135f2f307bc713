/*
 * Where pools register so that they can be told to trim under memory pressure.
 */
package app.memory;

public interface Listener {
    void register(Object pool);
}
