/*
 * The server's answer to one socket request: the envelope, and its payload when it is of the
 * kind the caller expects.
 */
package com.renvito.pisoo.socket.rsp;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import app.util.ToastUtils;

public class SocketRsp {
   private final AuvMessage.Message message;

   public SocketRsp(AuvMessage.Message message) {
      this.message = message;
   }

   public AuvMessage.Message getMessage() {
      return message;
   }

   /** The payload as clazz, or null when the answer carries another kind. */
   public <T extends Message> T getRsp(Class<T> clazz) {
      if (message == null || !message.getMessageObject().is(clazz)) {
         return null;
      }
      try {
         return message.getMessageObject().unpack(clazz);
      } catch (InvalidProtocolBufferException e) {
         e.printStackTrace();
         return null;
      }
   }

   public AuvCommon.CommonRsp getCommonRsp() {
      return getRsp(AuvCommon.CommonRsp.class);
   }

   /** Shows the server's message and returns true when the answer is a failed CommonRsp. */
   public boolean showCommonRspFailMsg() {
      AuvCommon.CommonRsp rsp = getCommonRsp();
      if (rsp == null || rsp.getCode() == 0) {
         return false;
      }
      ToastUtils.show(rsp.getMsg());
      return true;
   }

   @Override
   public String toString() {
      return String.valueOf(message);
   }
}
