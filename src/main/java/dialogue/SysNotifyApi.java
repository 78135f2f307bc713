/*
 * Declares Retrofit form-encoded POST endpoints for system-notification replies, each returning an
 * RxJava Observable of CommonRsp. Every call also sends a req_path__ form field. The send calls
 * share snap_type and local_id and differ only in their payload fields. The static DefaultArgs
 * helpers call an implementation of this interface and substitute a fixed path for req_path__ when
 * the mask bit for that parameter is set.
 */
package dialogue;

import com.renvito.http.rsp.CommonRsp;
import com.renvito.pisoo.data.UserSysnotify;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SysNotifyApi {
    /**
     * The path is relative to the Retrofit base URL; the payload is untyped.
     */
    @POST("sys_notify/delete_user_reply")
    @FormUrlEncoded
    Observable<CommonRsp<Object>> sendDeleteMessage(@Field("id") long id, @Field("req_path__") String req_path__);

    @POST(".")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> sendGifMessage(@Field("snap_type") int snap_type, @Field("img_id") long img_id, @Field("local_id") long local_id, @Field("req_path__") String req_path__);

    /**
     * The request path is ".", resolved against the Retrofit base URL, so req_path__ travels only
     * as a form field and does not pick the URL.
     */
    @POST(".")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> sendImageMessage(@Field("snap_type") int snap_type, @Field("img_id") long img_id, @Field("local_id") long local_id, @Field("req_path__") String req_path__);

    @POST(".")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> sendLocationMessage(@Field("snap_type") int snap_type, @Field("location_name") String location_name, @Field("location_desc") String location_desc,
                                                @Field("location_latitude") double location_latitude, @Field("location_longitude") double location_longitude,
                                                @Field("local_id") long local_id, @Field("req_path__") String req_path__);

    /**
     * Retrofit form-encodes content, so spaces, commas and non-ASCII text need no escaping by the
     * caller.
     */
    @POST(".")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> sendTextMessage(@Field("snap_type") int snap_type, @Field("content") String content, @Field("local_id") long local_id, @Field("req_path__") String req_path__);

    @POST(".")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> sendVideoMessage(@Field("snap_type") int snap_type, @Field("video_id") long video_id, @Field("local_id") long local_id, @Field("req_path__") String req_path__);

    @POST(".")
    @FormUrlEncoded
    Observable<CommonRsp<UserSysnotify>> sendVoiceMessage(@Field("snap_type") int snap_type, @Field("voice_id") long voice_id, @Field("local_id") long local_id, @Field("req_path__") String req_path__);

    // Default-argument bridges: a set mask bit replaces req_path__ with its default path.
    abstract class DefaultArgs {
        /**
         * Takes the api instance explicitly because it is static. Mask bit n stands for parameter
         * n, counted from zero after the instance: id is bit 0 and req_path__ is bit 1, value 2. A
         * non-null marker always throws before any request is built.
         */
        public static io.reactivex.Observable sendDeleteMessageDefault(SysNotifyApi sysNotifyApi, long id, String req_path__, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendDeleteMessage");
            } else {
                // Example: mask 2 sends "/sys_notify/delete_user_reply" whatever req_path__ was
                // passed, while mask 0 keeps the caller's value.
                if ((mask & 2) != 0) {
                    req_path__ = "/sys_notify/delete_user_reply";
                }

                return sysNotifyApi.sendDeleteMessage(id, req_path__);
            }
        }

        /**
         * With four parameters, req_path__ is index 3, so its bit is 8. Other bits such as 1 or 4
         * change nothing, since only req_path__ is tested.
         */
        public static io.reactivex.Observable sendGifMessageDefault(SysNotifyApi sysNotifyApi, int snap_type, long img_id, long local_id, String req_path__, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendGifMessage");
            } else {
                if ((mask & 8) != 0) {
                    req_path__ = "/sys_notify/save_user_reply";
                }

                return sysNotifyApi.sendGifMessage(snap_type, img_id, local_id, req_path__);
            }
        }

        public static io.reactivex.Observable sendImageMessageDefault(SysNotifyApi sysNotifyApi, int snap_type, long img_id, long local_id, String req_path__, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendImageMessage");
            } else {
                if ((mask & 8) != 0) {
                    req_path__ = "/sys_notify/save_user_reply";
                }

                return sysNotifyApi.sendImageMessage(snap_type, img_id, local_id, req_path__);
            }
        }

        /**
         * Seven parameters put req_path__ at index 6, so its bit is 64. For example, mask 72 also
         * sets bit 3, local_id, but only bit 6 is tested, so only the path is replaced.
         */
        public static io.reactivex.Observable sendLocationMessageDefault(SysNotifyApi sysNotifyApi, int snap_type, String location_name, String location_desc, double location_latitude, double location_longitude, long local_id, String req_path__, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendLocationMessage");
            } else {
                if ((mask & 64) != 0) {
                    req_path__ = "/sys_notify/save_user_reply";
                }

                return sysNotifyApi.sendLocationMessage(snap_type, location_name, location_desc, location_latitude, location_longitude, local_id, req_path__);
            }
        }

        /**
         * Same layout as the image and gif helpers: mask 8 selects the save_user_reply path, and
         * any other value passes req_path__ through unchanged.
         */
        public static io.reactivex.Observable sendTextMessageDefault(SysNotifyApi sysNotifyApi, int snap_type, String content, long local_id, String req_path__, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendTextMessage");
            } else {
                if ((mask & 8) != 0) {
                    req_path__ = "/sys_notify/save_user_reply";
                }

                return sysNotifyApi.sendTextMessage(snap_type, content, local_id, req_path__);
            }
        }

        /**
         * video_id takes the second slot, so req_path__ is again index 3 and bit 8.
         */
        public static io.reactivex.Observable sendVideoMessageDefault(SysNotifyApi sysNotifyApi, int snap_type, long video_id, long local_id, String req_path__, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendVideoMessage");
            } else {
                if ((mask & 8) != 0) {
                    req_path__ = "/sys_notify/save_user_reply";
                }

                return sysNotifyApi.sendVideoMessage(snap_type, video_id, local_id, req_path__);
            }
        }

        /**
         * Returns the raw Observable type, so the CommonRsp<UserSysnotify> element type is lost at
         * this call site and callers must cast the items.
         */
        public static io.reactivex.Observable sendVoiceMessageDefault(SysNotifyApi sysNotifyApi, int snap_type, long voice_id, long local_id, String req_path__, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendVoiceMessage");
            } else {
                if ((mask & 8) != 0) {
                    req_path__ = "/sys_notify/save_user_reply";
                }

                return sysNotifyApi.sendVoiceMessage(snap_type, voice_id, local_id, req_path__);
            }
        }
    }
}
