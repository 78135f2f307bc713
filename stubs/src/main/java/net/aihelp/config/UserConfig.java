/*
 * Stand-in for the AIHelp SDK's UserConfig and its builder.
 */
package net.aihelp.config;

public class UserConfig {
    private UserConfig() {
    }

    public static class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setUserName(String userName) {
            return this;
        }

        public UserConfig build() {
            return new UserConfig();
        }
    }
}
