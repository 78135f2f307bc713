/*
 * Provides one static method whose body is empty and does nothing.
 */
package app.call2;

public abstract class NoOpHelper {

    /**
     * Does nothing.
     */
    public static void noOp() {
    }
}
