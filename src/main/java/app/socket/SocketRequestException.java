/*
 * Why a socket request failed: no answer in time, no connection, not authenticated, or other.
 */
package app.socket;

public class SocketRequestException extends Exception {
   public enum Status {
      STATUS_TIMEOUT,
      STATUS_NO_CONNECTION,
      STATUS_NOT_AUTH,
      STATUS_UNKONWN
   }

   private final Status status;

   public SocketRequestException(Status status) {
      super(status.name());
      this.status = status;
   }

   public Status getStatus() {
      return status;
   }
}
