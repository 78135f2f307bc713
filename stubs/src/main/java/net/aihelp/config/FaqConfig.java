/*
 * Stand-in for the AIHelp SDK's FaqConfig and its builder.
 */
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

public class FaqConfig {
    private final ShowConversationMoment showConversationMoment;
    private final ConversationConfig conversationConfig;

    private FaqConfig(ShowConversationMoment moment, ConversationConfig conversationConfig) {
        this.showConversationMoment = moment;
        this.conversationConfig = conversationConfig;
    }

    public static class Builder {
        private ShowConversationMoment showConversationMoment = ShowConversationMoment.NEVER;
        private ConversationConfig conversationConfig;

        public Builder setShowConversationMoment(ShowConversationMoment moment) {
            this.showConversationMoment = moment;
            return this;
        }

        public Builder setConversationConfig(ConversationConfig config) {
            this.conversationConfig = config;
            return this;
        }

        public FaqConfig build() {
            return new FaqConfig(showConversationMoment, conversationConfig);
        }
    }
}
