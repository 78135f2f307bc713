/*
 * Asks for the recharge popup; fromType tells where it was asked for.
 */
package com.renvito.pisoo.data.event;

public class PisooEventPromptRecharge {
    private final int fromType;

    public PisooEventPromptRecharge(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }
}
