/*
 * The latest system notice, as the messages list shows it: its title (showTitle, when set, wins),
 * when it came and how many are unread.
 */
package com.renvito.pisoo.data;

public class SysNotifyLatestInfo {

    public String title;
    public String showTitle;
    public long update_time;
    public int unread_count;

    public SysNotifyLatestInfo() {
    }

    public SysNotifyLatestInfo(String title, long update_time) {
        this.title = title;
        this.update_time = update_time;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
