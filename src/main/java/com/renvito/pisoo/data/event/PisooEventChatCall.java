/*
 * Carries a call's new state.
 */
package com.renvito.pisoo.data.event;

import com.renvito.pisoo.data.ChatCall;

public class PisooEventChatCall {
    /**
     * The same ChatCall reference the poster passed, not a copy.
     */
    public final ChatCall chatCall;

    public PisooEventChatCall(ChatCall chatCall) {
        this.chatCall = chatCall;
    }
}
