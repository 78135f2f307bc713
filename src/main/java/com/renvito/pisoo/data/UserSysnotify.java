/*
 * A message of the system-notice chat: the notice or the user's reply (sys_notify) and who sent it
 * (user; null for the system). toSnap turns it into a snap for the chat list.
 */
package com.renvito.pisoo.data;

public class UserSysnotify {

    public SysNotify sys_notify;
    public User user;

    /**
     * Copies the notice field by field into a new Snap; any Snap field not set here keeps the
     * value Snap's constructor gives it.
     */
    public Snap toSnap() {
        Snap snap = new Snap();
        // A missing sys_notify is replaced by an empty one, so the snap gets zeros and nulls
        // instead of a NullPointerException.
        SysNotify notify = sys_notify != null ? sys_notify : new SysNotify();
        snap.setId(notify.notify_id);
        snap.setLocal_id(notify.local_id);
        snap.setType(notify.snap_type);
        snap.setText_content(notify.content);
        snap.setImg_id(notify.img_id);
        snap.setImg_original_url(notify.img_url);
        snap.setImg_width(notify.img_width);
        snap.setImg_height(notify.img_height);
        snap.setVideo_id(notify.video_id);
        snap.setPlay_url(notify.video_url);
        snap.setCover_url(notify.cover_url);
        snap.setVoice_id(notify.voice_id);
        snap.setVoice_url(notify.voice_url);
        snap.setVoice_duration(notify.voice_duration);
        snap.setLocation(notify.location);
        snap.setCreate_time(notify.create_time);
        // With no user, the owner id, name and head stay at Snap's defaults, which is how a
        // system-sent notice shows.
        if (user != null) {
            snap.setOwnerId(user.getUid());
            // Uses the display-name fallback, so a renamed contact shows under the name the
            // signed-in user gave it.
            snap.setOwner_name(user.getDisplayNameOrNickName());
            snap.setOwner_head(user.getAvatar_url());
        }
        return snap;
    }

    public static class SysNotify {
        public long notify_id;
        public long local_id;
        public int snap_type;
        public String content;
        public long img_id;
        public String img_url;
        public int img_width;
        public int img_height;
        public long video_id;
        public String video_url;
        public String cover_url;
        public long voice_id;
        public String voice_url;
        public int voice_duration;
        public Location location;
        public long create_time;
    }
}
