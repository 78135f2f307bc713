/*
 * Stand-in for the AIHelp SDK's ShowConversationMoment.
 */
package net.aihelp.config.enums;

public enum ShowConversationMoment { ALWAYS }
