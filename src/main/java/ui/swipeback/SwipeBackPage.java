/*
 * One activity's page on SwipeBackHelper's stack; the helper only holds and walks pages.
 */
package ui.swipeback;

public class SwipeBackPage {
}
