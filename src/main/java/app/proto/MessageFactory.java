/*
 * Builds the socket's AuvMessage.Message envelopes: a category, a type, the payload packed as an
 * Any and a sequence number from SocketManager; and reads a CommonRsp answer.
 */
package app.proto;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import app.socket.SocketManager;

public final class MessageFactory {
   private MessageFactory() {
   }

   public static AuvMessage.Message create(int cate, int type, Message payload) {
      return createWithSeqNo(cate, type, payload, SocketManager.nextSeqNo());
   }

   public static AuvMessage.Message createWithSeqNo(int cate, int type, Message payload, int seqNo) {
      return AuvMessage.Message.newBuilder().setMessageCate(cate).setMessageType(type).setSeqno(seqNo)
              .setMessageObject(Any.pack(payload)).build();
   }

   /** The answer's CommonRsp; one with code -1 when it carries none. */
   public static AuvCommon.CommonRsp parseCommonRsp(AuvMessage.Message message) {
      try {
         if (message.getMessageObject().is(AuvCommon.CommonRsp.class)) {
            return message.getMessageObject().unpack(AuvCommon.CommonRsp.class);
         }
      } catch (InvalidProtocolBufferException e) {
         e.printStackTrace();
      }
      return AuvCommon.CommonRsp.newBuilder().setCode(-1).build();
   }
}
