/*
 * One TCP connection to the socket server. connect tries the addresses in order and keeps the
 * first that answers; a reader thread then hands every frame to the listener as a TcpPacket.
 * A connection that breaks by itself ends with onError, one that close() ends with onClose.
 */
package com.renvito.pisoo.socket.tcp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

public class TcpClient {
   private static final int CONNECT_TIMEOUT_MS = 10000;

   private TcpListener listener;
   private Connection connection;

   public void setListener(TcpListener listener) {
      this.listener = listener;
   }

   /** Throws the last address's error when none could be reached. */
   public void connect(List<TcpAddress> addresses) throws IOException {
      IOException failure = new IOException("no address");
      for (TcpAddress address : addresses) {
         Socket socket = new Socket();
         try {
            socket.connect(new InetSocketAddress(address.host, address.port), CONNECT_TIMEOUT_MS);
         } catch (IOException e) {
            socket.close();
            failure = e;
            continue;
         }
         Connection conn = new Connection(socket);
         synchronized (this) {
            connection = conn;
         }
         if (listener != null) {
            listener.onOpen(this);
         }
         conn.reader.start();
         return;
      }
      throw failure;
   }

   public void send(TcpPacket packet) throws IOException {
      Connection conn;
      synchronized (this) {
         conn = connection;
      }
      if (conn == null) {
         throw new IOException("not connected");
      }
      synchronized (conn.out) {
         packet.writeTo(conn.out);
      }
   }

   /**
    * Returns false when no connection was open; otherwise the listener hears onClose before this
    * returns, so what the caller does next comes after it.
    */
   public boolean close() {
      Connection conn;
      synchronized (this) {
         conn = connection;
         connection = null;
      }
      if (conn == null) {
         return false;
      }
      conn.closed = true;
      try {
         conn.socket.close();
      } catch (IOException ignored) {
      }
      if (listener != null) {
         listener.onClose();
      }
      return true;
   }

   private class Connection {
      final Socket socket;
      final DataInputStream in;
      final DataOutputStream out;
      final Thread reader;
      volatile boolean closed;

      Connection(Socket socket) throws IOException {
         this.socket = socket;
         this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
         this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
         this.reader = new Thread(this::read, "tcp-reader");
         this.reader.setDaemon(true);
      }

      private void read() {
         try {
            while (true) {
               TcpPacket packet = TcpPacket.readFrom(in);
               if (listener != null) {
                  listener.onPacket(packet);
               }
            }
         } catch (IOException e) {
            synchronized (TcpClient.this) {
               if (connection == this) {
                  connection = null;
               }
            }
            try {
               socket.close();
            } catch (IOException ignored) {
            }
            if (listener != null && !closed) {
               listener.onError(e);
            }
         }
      }
   }
}
