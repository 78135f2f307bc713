/*
 * Work an activity must undo when it is destroyed (a listener, a player, a file). release runs it
 * once, null-safe.
 */
package tasks;

public interface CleanableTask {
    void clean();

    static void release(CleanableTask task) {
        if (task != null) {
            task.clean();
        }
    }
}
