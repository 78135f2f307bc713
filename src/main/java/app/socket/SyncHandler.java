/*
 * Takes the sync answers (category 1, type 701) into the chat database through ChatBoxCache's
 * writers, tells the screens with ChatBoxSyncDone, SnapSyncDone or SnapClearSyncDone, and confirms
 * the answer's key so the next sync starts after it. Also turns the protocol's chat boxes and
 * snaps into the app's and back.
 */
package app.socket;

import android.text.TextUtils;

import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.AuvSync;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.ChatBox;
import com.renvito.pisoo.data.Snap;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.socket.model.ChatBoxSyncDone;
import com.renvito.pisoo.socket.model.SnapClearSyncDone;
import com.renvito.pisoo.socket.model.SnapSyncDone;

import java.util.ArrayList;
import java.util.List;

import data.chatcache.ChatBoxCache;

import org.greenrobot.greendao.AbstractDao;

/**
 * Used as one shared instance that holds no fields of its own, so every call reads and writes
 * through ChatBoxCache and the prefs.
 */
public class SyncHandler {
   private static final SyncHandler instance = new SyncHandler();

   public static SyncHandler getInstance() {
      return instance;
   }

   /**
    * Only answers of type 701 are taken; one with a nonzero code, or with a sync type outside the
    * three handled, returns before the key is saved, so the next startSession asks again from the
    * old key.
    */
   public void handleMessage(com.auvchat.proto.base.AuvMessage.Message message) {
      if (message.getMessageType() != 701) {
         return;
      }
      try {
         AuvSync.SyncRsp rsp = message.getMessageObject().unpack(AuvSync.SyncRsp.class);
         if (rsp.getCode() != 0) {
            return;
         }
         switch (rsp.getType()) {
            case CHAT_BOX:
               storeChatBoxes(rsp.getChatBoxesList(), rsp.getRemovedChatBoxIdsList());
               break;
            case SNAP:
               storeSnaps(rsp.getSnapsList(), rsp.getDeletedSnapIdsList());
               break;
            case SNAP_CLEAR:
               // An answer with no cleared boxes still goes on to save and confirm its key, but
               // deletes nothing and posts no event.
               if (rsp.getClearedChatBoxIdsCount() > 0) {
                  ChatBoxCache.getInstance().deleteSnapsForBoxes(rsp.getClearedChatBoxIdsList());
                  PisooApplication.getEventBus().post(new SnapClearSyncDone());
               }
               break;
            default:
               return;
         }
         // The key is stored in the prefs before the server is told, and only after the writes
         // above have returned; a parse failure skips both.
         SocketSession.saveSyncKey(rsp.getType(), rsp.getLastKey());
         SocketMessages.sendSyncKeyConfirm(rsp.getType(), rsp.getLastKey());
      } catch (InvalidProtocolBufferException e) {
         e.printStackTrace();
      }
   }

   /**
    * Also called with a single pushed box by MessageDispatcher; ChatBoxSyncDone is posted even
    * when both lists are empty.
    */
   public void storeChatBoxes(List<AuvSnap.ChatBox> boxes, List<Long> removedIds) {
      ChatBoxCache cache = ChatBoxCache.getInstance();
      if (!boxes.isEmpty()) {
         List<ChatBox> chatBoxes = new ArrayList<>();
         for (AuvSnap.ChatBox box : boxes) {
            chatBoxes.add(fromProto(box));
         }
         cache.saveChatBoxes(chatBoxes);
         cache.syncTempUsers(chatBoxes);
         // a box's users are read through the USER table: one first seen here is stored by uid
         // (with the name and avatar its snaps gave, storeOwner), and the chat screen fills in the
         // profile (updateUserProfile)
         AbstractDao users = cache.getSession().getUserDao();
         for (ChatBox box : chatBoxes) {
            for (User user : box.syncTempUsers) {
               // Only uids missing from the USER table are inserted, so a name and avatar stored
               // earlier, for example by storeOwner, are never overwritten by these uid-only
               // users.
               if (users.load(user.getUid()) == null) {
                  users.insert(user);
               }
            }
         }
      }
      if (!removedIds.isEmpty()) {
         List<ChatBox> removed = new ArrayList<>();
         for (long id : removedIds) {
            // Each removal is a ChatBox holding just the id; every other field stays at its
            // default.
            ChatBox box = new ChatBox();
            box.setId(id);
            removed.add(box);
         }
         cache.deleteChatBoxes(removed);
      }
      PisooApplication.getEventBus().post(new ChatBoxSyncDone());
   }

   /**
    * A snap of another user's that is stored already is only rewritten, so a push and the sync
    * that repeats it count one unread; everything else goes through saveSnaps.
    */
   void storeSnaps(List<AuvSnap.Snap> snaps, List<Long> deletedIds) {
      AbstractDao dao = ChatBoxCache.getInstance().getSession().getSnapDao();
      long me = PisooApplication.getInstance().getUid();
      List<Snap> added = new ArrayList<>();
      List<Snap> updated = new ArrayList<>();
      List<Snap> toSave = new ArrayList<>();
      for (AuvSnap.Snap proto : snaps) {
         Snap snap = fromProto(proto);
         // Example: another user's snap with id 55 that is already stored is listed as updated and
         // rewritten in place with insertOrReplace; the user's own snap whose local_id 12 is
         // stored is also listed as updated but still goes to saveSnaps. A local_id of 0 is never
         // looked up.
         boolean storedById = dao.load(snap.getId()) != null;
         boolean storedByLocalId = snap.getLocal_id() != 0 && dao.load(snap.getLocal_id()) != null;
         (storedById || storedByLocalId ? updated : added).add(snap);
         // storeOwner runs for every snap of another user's, before the snap itself is written.
         if (snap.getOwnerId() != me) {
            storeOwner(snap);
         }
         if (storedById && snap.getOwnerId() != me) {
            dao.insertOrReplace(snap);
         } else {
            toSave.add(snap);
         }
      }
      // saveSnaps runs once for the whole batch, after all the lookups above and before any
      // deletion.
      ChatBoxCache.getInstance().saveSnaps(toSave);
      List<Snap> deleted = new ArrayList<>();
      // Ids with no stored snap are skipped and left out of the deleted list, so SnapSyncDone
      // reports only snaps that were actually removed.
      for (long id : deletedIds) {
         Snap snap = (Snap) dao.load(id);
         if (snap != null) {
            dao.deleteByKey(id);
            deleted.add(snap);
         }
      }
      PisooApplication.getEventBus().post(new SnapSyncDone(added, updated, deleted));
   }

   /** The sender as the snap names them, so a new conversation shows their name and avatar at once. */
   private void storeOwner(Snap snap) {
      // Without a name nothing is stored, not even the uid; a user already named keeps their name
      // and avatar, and one stored with an empty name gets both from this snap.
      if (TextUtils.isEmpty(snap.getOwner_name())) {
         return;
      }
      AbstractDao users = ChatBoxCache.getInstance().getSession().getUserDao();
      User user = (User) users.load(snap.getOwnerId());
      if (user == null) {
         user = new User();
         user.setUid(snap.getOwnerId());
         user.setNick_name(snap.getOwner_name());
         user.setAvatar_url(snap.getOwner_head());
         users.insert(user);
      } else if (TextUtils.isEmpty(user.getNick_name())) {
         user.setNick_name(snap.getOwner_name());
         user.setAvatar_url(snap.getOwner_head());
         users.update(user);
      }
   }

   /**
    * The box is marked as owned by the current user, and its members come back only as uid-filled
    * users in syncTempUsers, which storeChatBoxes later inserts.
    */
   static ChatBox fromProto(AuvSnap.ChatBox proto) {
      ChatBox box = new ChatBox();
      box.setId(proto.getId());
      box.setType(proto.getType());
      box.setOwner(PisooApplication.getInstance().getUid());
      box.setUnread_count(proto.getUnreadCount());
      box.setUpdate_time(proto.getUpdateTime());
      List<User> users = new ArrayList<>();
      for (long uid : proto.getUidsList()) {
         User user = new User();
         user.setUid(uid);
         users.add(user);
      }
      box.syncTempUsers = users;
      return box;
   }

   /**
    * Copies the fields one to one, renaming only the image url to img_original_url.
    */
   static Snap fromProto(AuvSnap.Snap proto) {
      Snap snap = new Snap();
      snap.setId(proto.getId());
      snap.setLocal_id(proto.getLocalId());
      snap.setChatbox_id(proto.getChatboxId());
      snap.setType(proto.getType());
      snap.setOwnerId(proto.getOwnerId());
      snap.setText_content(proto.getTextContent());
      snap.setJson_content(proto.getJsonContent());
      snap.setImg_id(proto.getImgId());
      snap.setVideo_id(proto.getVideoId());
      snap.setVoice_id(proto.getVoiceId());
      snap.setVoice_duration(proto.getVoiceDuration());
      snap.setReplied_snap_id(proto.getRepliedSnapId());
      snap.setCreate_time(proto.getCreateTime());
      snap.setOwner_name(proto.getOwnerName());
      snap.setOwner_head(proto.getOwnerHead());
      snap.setImg_original_url(proto.getImgUrl());
      snap.setImg_width(proto.getImgWidth());
      snap.setImg_height(proto.getImgHeight());
      snap.setPlay_url(proto.getPlayUrl());
      snap.setCover_url(proto.getCoverUrl());
      snap.setVoice_url(proto.getVoiceUrl());
      // Unread is set here rather than read from the proto: 1 for every snap from another user and
      // 0 for the user's own.
      snap.setUnread(proto.getOwnerId() == PisooApplication.getInstance().getUid() ? 0 : 1);
      return snap;
   }

   /**
    * Owner name, owner head and the unread flag are not carried back; the string fields pass
    * through nonNull because protobuf's Java setters throw NullPointerException on null.
    */
   public static AuvSnap.Snap toProto(Snap snap) {
      return AuvSnap.Snap.newBuilder().setId(snap.getId()).setLocalId(snap.getLocal_id())
              .setChatboxId(snap.getChatbox_id()).setType(snap.getType()).setOwnerId(snap.getOwnerId())
              .setTextContent(nonNull(snap.getText_content())).setJsonContent(nonNull(snap.getJson_content()))
              .setImgId(snap.getImg_id()).setVideoId(snap.getVideo_id()).setVoiceId(snap.getVoice_id())
              .setVoiceDuration(snap.getVoice_duration()).setRepliedSnapId(snap.getReplied_snap_id())
              .setCreateTime(snap.getCreate_time()).setImgUrl(nonNull(snap.getImg_original_url()))
              .setImgWidth(snap.getImg_width()).setImgHeight(snap.getImg_height())
              .setPlayUrl(nonNull(snap.getPlay_url())).setCoverUrl(nonNull(snap.getCover_url()))
              .setVoiceUrl(nonNull(snap.getVoice_url())).build();
   }

   private static String nonNull(String s) {
      return s == null ? "" : s;
   }
}
