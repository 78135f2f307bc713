/*
 * Stand-in for the AIHelp customer-support SDK's AIHelpSupport (net.aihelp). No support service is
 * reached: init reports itself done to the callback, and showConversation and updateUserInfo keep
 * what they were given.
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
    private static UserConfig userConfig;
    private static ConversationConfig lastConversation;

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
        lastConversation = config;
    }

    public static void updateUserInfo(UserConfig config) {
        userConfig = config;
    }
}
