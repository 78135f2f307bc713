/*
 * Handles what the server pushes outside the connection and sync categories, on the socket's
 * reader thread and in arrival order, and acknowledges each push: new and deleted snaps go to the
 * chat database (as SyncHandler stores them), call changes and matches are posted as ChatCall,
 * PisooEventChatCall and ChatCallMatchPSH (a call change in the background is also held by
 * PisooApplication.setChatCall, which shows the incoming call's notification), online-status changes go to ChatNotifier and system
 * notices are posted as they come. store holds the messages still being handled; isBusy is true
 * while any is.
 */
package app.socket;

import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.club9.Club9Object;
import com.auvchat.proto.im.AuvSnap;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvito.base.BaseApplication;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.ChatCall;
import com.renvito.pisoo.data.ChatCallMatchPSH;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.data.event.PisooEventChatCall;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageDispatcher {
   public static final Store store = new Store();
   private static final MessageDispatcher instance = new MessageDispatcher();

   public static MessageDispatcher getInstance() {
      return instance;
   }

   public static boolean isBusy() {
      return !store.getItems().isEmpty();
   }

   public void handleMessage(AuvMessage.Message message) {
      store.getItems().add(message);
      try {
         dispatch(message);
         SocketMessages.sendAck(0, message.getMessageCate(), message.getMessageType(), message.getSeqno());
      } catch (InvalidProtocolBufferException e) {
         e.printStackTrace();
      } finally {
         store.getItems().remove(message);
      }
   }

   private void dispatch(AuvMessage.Message message) throws InvalidProtocolBufferException {
      Any obj = message.getMessageObject();
      int key = message.getMessageCate() * 1000 + message.getMessageType();
      switch (key) {
         case 2210: {
            AuvSnap.SnapNotify notify = obj.unpack(AuvSnap.SnapNotify.class);
            // the snap first: a new box then takes the unread count that its snaps left pending
            SyncHandler.getInstance().storeSnaps(Collections.singletonList(notify.getSnap()), Collections.emptyList());
            if (notify.hasChatBox()) {
               SyncHandler.getInstance().storeChatBoxes(Collections.singletonList(notify.getChatBox()), Collections.emptyList());
            }
            break;
         }
         case 2211:
            SyncHandler.getInstance().storeSnaps(Collections.emptyList(),
                    Collections.singletonList(obj.unpack(AuvSnap.SnapDeleteNotify.class).getSnapId()));
            break;
         case 3301: {
            ChatCall call = ChatCall.fromProtoObj(obj.unpack(Club9Call.ChatCall.class));
            if (call != null) {
               // in the background no screen takes a call: it waits with its notification for the way back
               if (!BaseApplication.isAppForeground()) {
                  PisooApplication.getInstance().setChatCall(call);
               }
               PisooApplication.getEventBus().post(call);
               PisooApplication.getEventBus().post(new PisooEventChatCall(call));
            }
            break;
         }
         case 3309: {
            Club9Call.ChatCallMatchPSH psh = obj.unpack(Club9Call.ChatCallMatchPSH.class);
            ChatCallMatchPSH match = new ChatCallMatchPSH();
            match.call = ChatCall.fromProtoObj(psh.getCall());
            match.match_user = new User();
            match.match_user.setUid(psh.getMatchUser().getUid());
            match.match_user.setNick_name(psh.getMatchUser().getNickName());
            match.match_user.setAvatar_url(psh.getMatchUser().getAvatarUrl());
            PisooApplication.getEventBus().post(match);
            break;
         }
         case 3310:
            ChatNotifier.instance.update(obj.unpack(Club9Call.OnlineStatusNotify.class).getStatusesList());
            break;
         case 4400:
            PisooApplication.getEventBus().post(obj.unpack(Club9Object.SysNotify.class));
            break;
         default:
            break;
      }
   }

   /** The pushed messages not yet handled. */
   public static class Store {
      private final Collection<AuvMessage.Message> items = new ConcurrentLinkedQueue<>();

      public Collection<AuvMessage.Message> getItems() {
         return items;
      }
   }
}
