/*
 * Stand-in for the AIHelp SDK's ConversationConfig and its builder.
 */
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public class ConversationConfig {
    private final ConversationIntent conversationIntent;
    private final boolean alwaysShowHumanSupportButtonInBotPage;

    private ConversationConfig(ConversationIntent intent, boolean alwaysShowHumanSupportButton) {
        this.conversationIntent = intent;
        this.alwaysShowHumanSupportButtonInBotPage = alwaysShowHumanSupportButton;
    }

    public ConversationIntent getConversationIntent() {
        return conversationIntent;
    }

    public boolean isAlwaysShowHumanSupportButtonInBotPage() {
        return alwaysShowHumanSupportButtonInBotPage;
    }

    public static class Builder {
        private ConversationIntent conversationIntent = ConversationIntent.BOT_SUPPORT;
        private boolean alwaysShowHumanSupportButtonInBotPage;

        public Builder setConversationIntent(ConversationIntent intent) {
            this.conversationIntent = intent;
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean always) {
            this.alwaysShowHumanSupportButtonInBotPage = always;
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig(conversationIntent, alwaysShowHumanSupportButtonInBotPage);
        }
    }
}
