/*
 * Stand-in for the AIHelp customer-support SDK's AIHelpSupport (net.aihelp). No support service is
 * reached: init reports itself done to the callback; showConversation and updateUserInfo are
 * accepted and show nothing.
 */
package net.aihelp.init;

import android.content.Context;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;

public final class AIHelpSupport {
    public interface OnAIHelpInitializedCallback {
        void onAIHelpInitialized();
    }

    private static boolean initialized;

    private AIHelpSupport() {
    }

    public static void init(Context context, String appKey, String domain, String appId) {
        initialized = true;
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        if (initialized && callback != null) {
            callback.onAIHelpInitialized();
        }
    }

    public static void showConversation(ConversationConfig config) {
    }

    public static void updateUserInfo(UserConfig config) {
    }
}
