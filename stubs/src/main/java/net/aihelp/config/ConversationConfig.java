/*
 * Stand-in for the AIHelp SDK's ConversationConfig and its builder.
 */
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

/**
 * Setters here drop arguments, unlike AIHelp, which keeps them.
 */
public class ConversationConfig {
    private ConversationConfig() {
    }

    public static class Builder {
        public Builder setConversationIntent(ConversationIntent intent) {
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean always) {
            return this;
        }

        public ConversationConfig build() {
            return new ConversationConfig();
        }
    }
}
