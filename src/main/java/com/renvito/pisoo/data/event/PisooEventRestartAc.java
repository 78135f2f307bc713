/*
 * Asks for a screen to be started again.
 */
package com.renvito.pisoo.data.event;

public class PisooEventRestartAc {
    private final Class<?> className;

    public PisooEventRestartAc(Class<?> className) {
        this.className = className;
    }

    public Class<?> getClassName() {
        return className;
    }
}
