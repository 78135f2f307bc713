/*
 * The free chat messages a non-VIP user has left, as the server last reported them.
 */
package core;

import app.call2.PisooPrefs;

public final class FreeChatQuota {
    private FreeChatQuota() {
    }

    public static int remaining() {
        return PisooPrefs.getImFreeSendMessageCount();
    }
}
