/*
 * Callbacks of a TcpClient, made on its reader thread (onOpen on the connecting thread, onClose
 * on the closing one). onError reports a connection lost by itself, onClose one that close()
 * ended.
 */
package com.renvito.pisoo.socket.tcp;

public interface TcpListener {
   void onOpen(TcpClient client);

   void onPacket(BasePacket packet);

   void onError(Exception error);

   void onClose();
}
