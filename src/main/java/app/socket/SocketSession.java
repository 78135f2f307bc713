/*
 * The user's session on the socket: once the user authenticated, startSession asks for every
 * sync kind from the key last confirmed, kept per user in the prefs; saveSnap writes one snap of
 * the user's to the chat database.
 */
package app.socket;

import com.auvchat.proto.im.AuvSync;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.Snap;

import java.util.Collections;

import app.call2.PisooPrefs;
import data.chatcache.ChatBoxCache;

public final class SocketSession {
   /** Chat boxes first, clears before snaps so a clear never removes the snaps that followed it */
   private static final AuvSync.SyncType[] SYNC_ORDER = {
           AuvSync.SyncType.CHAT_BOX, AuvSync.SyncType.SNAP_CLEAR, AuvSync.SyncType.SNAP};

   private SocketSession() {
   }

   public static void startSession() {
      for (AuvSync.SyncType type : SYNC_ORDER) {
         SocketMessages.sendSync(type, PisooPrefs.getLongPref(keyName(type), 0L));
      }
   }

   public static void saveSnap(Snap snap) {
      ChatBoxCache.getInstance().saveSnaps(Collections.singletonList(snap));
   }

   static void saveSyncKey(AuvSync.SyncType type, long key) {
      PisooPrefs.setLongPref(keyName(type), key);
   }

   private static String keyName(AuvSync.SyncType type) {
      return "socket_sync_key_" + PisooApplication.getInstance().getUid() + "_" + type.getNumber();
   }
}
