/*
 * Stand-in for the AIHelp SDK's ShowConversationMoment.
 */
package net.aihelp.config.enums;

public enum ShowConversationMoment { NEVER, ONLY_IN_ANSWER_PAGE, ALWAYS, AFTER_MARKING_UNHELPFUL }
