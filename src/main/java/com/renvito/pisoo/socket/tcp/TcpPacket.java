/*
 * One AuvMessage.Message on the wire. A frame is the message's serialized length as a 4-byte
 * big-endian int, then the serialized message. The type name is the simple name of the message's
 * payload ("AuthRsp"), or "" when it carries none.
 */
package com.renvito.pisoo.socket.tcp;

import com.auvchat.proto.base.AuvMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TcpPacket extends BasePacket {
   public AuvMessage.Message message;

   public static String typeNameOf(AuvMessage.Message message) {
      if (message == null || !message.hasMessageObject()) {
         return "";
      }
      String url = message.getMessageObject().getTypeUrl();
      return url.substring(Math.max(url.lastIndexOf('/'), url.lastIndexOf('.')) + 1);
   }

   public String getTypeName() {
      return typeNameOf(message);
   }

   public void writeTo(DataOutputStream out) throws IOException {
      byte[] body = message.toByteArray();
      out.writeInt(body.length);
      out.write(body);
      out.flush();
   }

   /** Reads one frame; throws EOFException when the stream ends before or inside it. */
   public static TcpPacket readFrom(DataInputStream in) throws IOException {
      int length = in.readInt();
      if (length < 0) {
         throw new IOException("bad frame length " + length);
      }
      byte[] body = new byte[length];
      in.readFully(body);
      TcpPacket packet = new TcpPacket();
      packet.message = AuvMessage.Message.parseFrom(body);
      return packet;
   }
}
