/*
 * The socket connection's state, posted on the event bus at every change by SocketManager.
 */
package app.socket;

public class ConnectionState {
   public enum Status {
      DISCONNECTED,
      CONNECTING,
      CONNECTED,
      CONNECT_FAILED
   }

   private final Status status;

   public ConnectionState(Status status) {
      this.status = status;
   }

   public Status getStatus() {
      return status;
   }
}
