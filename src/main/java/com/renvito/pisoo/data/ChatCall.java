/*
 * A video or voice call between two users, as the call server reports it. status: 0 ringing, 2
 * answered, 3 connected, 5 unanswered, 6 rejected, 7 cancelled, 9 hung up (bye_reason tells why);
 * 5, 6, 7 and 9 end the call. media is a bit set: MEDIA_AUDIO, MEDIA_VIDEO. An induced call
 * (is_induce) is one the app shows on the server's behalf; source_type 2 marks a promotional one.
 * Passed in the "chatCall" extra.
 */
package com.renvito.pisoo.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatCall implements Parcelable {

    public static final Creator<ChatCall> CREATOR = JsonParcels.creator(ChatCall.class);

    public long id;
    public long from;
    public long chat_id;
    public long subscriber_id;
    public int status;
    public int media;
    public int source_type;
    public int bye_reason;
    public boolean is_induce;
    public int chat_price;
    public long balance;
    public User user;

    public static final int MEDIA_AUDIO = 1;
    public static final int MEDIA_VIDEO = 2;

    public ChatCall() {
    }

    public ChatCall(long id) {
        this.id = id;
    }

    /** The call as the call server's message carries it; null for no message. */
    public static ChatCall fromProtoObj(com.auvchat.proto.club9.Club9Call.ChatCall obj) {
        if (obj == null) {
            return null;
        }
        ChatCall call = new ChatCall(obj.getId());
        call.chat_id = obj.getChatId();
        call.from = obj.getFrom();
        call.media = obj.getMedia();
        call.status = obj.getStatus();
        call.subscriber_id = obj.getSubscriberId();
        call.is_induce = obj.getIsInduce();
        call.source_type = obj.getSourceType();
        call.bye_reason = obj.getByeReason();
        call.chat_price = (int) obj.getChatPrice();
        call.balance = obj.getBalance();
        return call;
    }

    /** Whether the signed-in user is the caller. */
    public boolean isMeCalling() {
        return from == com.renvito.pisoo.PisooApplication.getInstance().getUid();
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEnd() {
        return status == 5 || status == 6 || status == 7 || status == 9;
    }

    public boolean hasVideo() {
        return (media & MEDIA_VIDEO) != 0;
    }

    public boolean isVoiceCall() {
        return !hasVideo();
    }

    /** An induced video call: played on the caller's behalf rather than answered live. */
    public boolean aivCall() {
        return is_induce && hasVideo();
    }

    /** Whether the call costs anything per minute. */
    public boolean showChatPrice() {
        return chat_price > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }
}
