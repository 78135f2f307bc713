/*
 * One server address the TcpClient may connect to, taken from the config's socket_addresses.
 */
package com.renvito.pisoo.socket.tcp;

import com.renvito.http.model.SocketUrl;

public class TcpAddress {
   public final String host;
   public final int port;

   public TcpAddress(SocketUrl url) {
      this.host = url.getHost();
      this.port = url.getPort();
   }

   @Override
   public String toString() {
      return host + ":" + port;
   }
}
