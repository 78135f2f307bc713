/*
 * Stand-in for the AIHelp SDK's FaqConfig and its builder.
 */
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

/**
 * Setters here drop arguments, unlike AIHelp, which keeps them.
 */
public class FaqConfig {
    private FaqConfig() {
    }

    public static class Builder {
        public Builder setShowConversationMoment(ShowConversationMoment moment) {
            return this;
        }

        public Builder setConversationConfig(ConversationConfig config) {
            return this;
        }

        public FaqConfig build() {
            return new FaqConfig();
        }
    }
}
