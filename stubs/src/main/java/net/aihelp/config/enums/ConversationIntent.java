/*
 * Stand-in for the AIHelp SDK's ConversationIntent.
 */
package net.aihelp.config.enums;

public enum ConversationIntent { BOT_SUPPORT }
