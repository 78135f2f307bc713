/*
 * Keeps one shared TCP connection to the server and matches outgoing requests with their
 * responses. restart takes server addresses from the cached config, fetching the config first when
 * it is absent, and connects off the caller's thread. When the client opens, onConnected sets
 * CONNECTED and starts two 10-second timers: one sends heartbeats and checks ping replies, the
 * other handles expired requests. sendPacket stores a waiting caller's emitter in emitters, keyed
 * by sequence number, and puts a PendingRequest in timeoutQueue; parseMessage completes the
 * emitter when a matching response arrives, and processTimeouts retries or fails the requests that
 * expire first. Every state change is posted on the application event bus.
 */
package app.socket;

import android.text.TextUtils;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvito.base.BaseApplication;
import com.renvito.http.model.SocketUrl;
import com.renvito.http.rsp.CommonRsp;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.ConfigRsp;
import com.renvito.pisoo.data.event.PisooEventAppOverdueSession;
import com.renvito.pisoo.socket.rsp.SocketRsp;
import com.renvito.pisoo.socket.tcp.BasePacket;
import com.renvito.pisoo.socket.tcp.TcpAddress;
import com.renvito.pisoo.socket.tcp.TcpClient;
import com.renvito.pisoo.socket.tcp.TcpListener;
import com.renvito.pisoo.socket.tcp.TcpPacket;

import app.net.ApiObserver;
import app.call2.CommonUtils;
import helper.CallNotificationHelper;

import io.reactivex.Flowable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class SocketManager {
   /**
    * Last sequence number handed out; nextSeqNo increments before returning, so the first value
    * issued is 2.
    */
   private static int seqNo = 1;
   private static final Object seqLock = new Object();
   /**
    * Time of the last ping reply, or 0 while none has arrived since the last disconnect; it is
    * written by packet handling and read by the ping timer.
    */
   private static volatile long lastPingTime;
   /**
    * Stamped just after each heartbeat is sent, not when data arrives, so lastReceiveTime -
    * lastPingTime measures how long heartbeats have gone out since the last ping reply.
    */
   private static volatile long lastReceiveTime;
   private static final SocketManager instance = new SocketManager();
   /**
    * Serialises connect, close and the ping-timeout check, so a connect attempt and a close cannot
    * interleave on the client.
    */
   private final Object lock = new Object();
   /**
    * Maps a sequence number to the emitter of a caller still waiting for its response;
    * completeRequest removes the entry once it is answered or failed.
    */
   private final ConcurrentHashMap emitters = new ConcurrentHashMap();
   /**
    * Holds one PendingRequest per sent packet; poll returns only entries whose 10-second delay has
    * elapsed.
    */
   private final DelayQueue timeoutQueue = new DelayQueue();

   private DisposableSubscriber pingTimer;
   private DisposableSubscriber timeoutTimer;
   private Disposable configDisposable;
   private volatile boolean ready = false;
   /**
    * Replaced with a new ConnectionState on each transition, never mutated; it starts as
    * DISCONNECTED.
    */
   private final AtomicReference connectionState = new AtomicReference(new ConnectionState(ConnectionState.Status.DISCONNECTED));
   private final TcpClient client;

   private DisposableSubscriber<Long> newPingSubscriber() {
      return new DisposableSubscriber<Long>() {
         @Override
         public void onNext(Long value) {
            SocketManager.this.onPingTick();
         }

         @Override
         public void onError(Throwable t) {
         }

         @Override
         public void onComplete() {
         }
      };
   }

   private DisposableSubscriber<Long> newTimeoutSubscriber() {
      return new DisposableSubscriber<Long>() {
         @Override
         public void onNext(Long value) {
            SocketManager.this.processTimeouts();
         }

         @Override
         public void onError(Throwable t) {
         }

         @Override
         public void onComplete() {
         }
      };
   }

   /**
    * Increments under seqLock so concurrent callers never get the same value; after
    * Integer.MAX_VALUE it wraps back to 1, so 0 and negative numbers are never issued.
    */
   public static int nextSeqNo() {
      synchronized (seqLock) {
         if (seqNo >= Integer.MAX_VALUE) {
            seqNo = 1;
         } else {
            seqNo++;
         }

         return seqNo;
      }
   }

   /**
    * Client errors close with code -1, which reconnects, and a normal close uses 1; an open
    * schedules onConnected on the main thread, and every packet goes to parsePacket.
    */
   private SocketManager() {
      this.client = new TcpClient();
      this.client.setListener(
              new TcpListener() {
                @Override
                public void onError(Exception error) {
                  SocketManager.this.onClosed(-1);
                }

                @Override
                public void onPacket(BasePacket packet) {
                  SocketManager.this.parsePacket(packet);
                }

                @Override
                public void onOpen(TcpClient client) {
                  SocketManager.this.scheduleConnected();
                }

                @Override
                public void onClose() {
                  SocketManager.this.onClosed(1);
                }
              });
   }

   public static SocketManager getInstance() {
      return instance;
   }

   private void onPingTick() {
      // Reconnect when no ping came back for 50 seconds after a heartbeat was sent
      synchronized (this.lock) {
         // Example: a ping reply at 0 ms and heartbeats stamped at 10 000 through 50 000 ms; the
         // tick at 60 000 ms sees 50 000 - 0 >= 50 000 and closes with auto-reconnect. A
         // lastPingTime of 0 skips the check.
         if (0L < lastPingTime && lastReceiveTime - lastPingTime >= 50000L) {
            reconnectAfterTimeout();
         }
      }

      // The heartbeat is still sent after a reconnect is requested, because closeAsync only
      // schedules the close.
      SocketMessages.sendHeartbeat();
      lastReceiveTime = System.currentTimeMillis();
   }

   /**
    * Drains every expired entry in one pass. An entry flagged needsRetry is resent with its same
    * packet and emitter, which queues a new PendingRequest with a fresh 10-second deadline and one
    * fewer retry. Starting from 5, a request is sent up to six times before it fails with
    * STATUS_TIMEOUT, and it forces a reconnect unless MessageDispatcher reports busy. Other
    * entries fail on their first expiry.
    */
   private void processTimeouts() {
      while(true) {
         PendingRequest info = (PendingRequest) this.timeoutQueue.poll();
         if (info == null) {
            return;
         }

         int seqNo = info.getSeqNo();
         // Null when no caller was registered or the response has already completed the request;
         // in that case a timeout notifies no one.
         ObservableEmitter<SocketRsp> emitter = (ObservableEmitter) this.emitters.get(seqNo);
         if (info.needsRetry) {
            if (info.retryCount > 0) {
               if (emitter == null || this.emitters.remove(seqNo, emitter)) {
                  this.sendPacket(info.packet, emitter, true, info.retryCount - 1);
               }
            } else {
               if (emitter != null) {
                  completeRequest(null, SocketRequestException.Status.STATUS_TIMEOUT, seqNo);
               }

               if (!MessageDispatcher.isBusy()) {
                  reconnectAfterTimeout();
               }
            }
         } else if (emitter != null) {
            completeRequest(null, SocketRequestException.Status.STATUS_TIMEOUT, seqNo);
         }
      }
   }

   /**
    * The entry is removed first; with a response, the emitter emits it and completes; with null,
    * it errors with status. When nothing is registered for seqNo the call does nothing, so a
    * response that arrives after a timeout is dropped here.
    */
   private void completeRequest(SocketRsp res, SocketRequestException.Status status, int seqNo) {
      ObservableEmitter<SocketRsp> emitter = (ObservableEmitter) this.emitters.remove(seqNo);
      if (emitter != null) {
         flushResponse();
         if (res != null) {
            emitter.onNext(res);
            emitter.onComplete();
         } else {
            emitter.onError(new SocketRequestException(status));
         }
      }
   }

   private void flushResponse() {
   }

   /**
    * Uses only the cached config; when that yields no address, the connect-failure path runs on
    * the main thread.
    */
   private void connectWithConfig() {
      List<TcpAddress> addresses = buildAddressList(PisooApplication.getAppInstance().getConfigRsp());
      if (CallNotificationHelper.isNotEmpty(addresses)) {
         connectAsync(addresses);
      } else {
         scheduleConnectFailed();
      }
   }

   private void connectAsync(final List<TcpAddress> addresses) {
      // The connect is handed to CommonUtils.runOnIo, so it does not run on the caller's thread.
      CommonUtils.runOnIo(() -> connectToAddresses(addresses));
   }

   private void connectToAddresses(List<TcpAddress> addresses) {
      synchronized (this.lock) {
         // Checked again under lock so the connect is skipped once an earlier attempt has reached
         // CONNECTED; the CONNECTING state set by restart does not block it.
         if (!this.isConnected()) {
            try {
               this.client.connect(addresses);
            } catch (Exception e) {
               e.printStackTrace();
               this.scheduleConnectFailed();
            }
         }
      }
   }

   private void closeInternal(boolean autoReconnect) {
      closeSocket(autoReconnect);
   }

   /**
    * Only a failure while CONNECTING posts CONNECT_FAILED; in both cases the state drops to
    * DISCONNECTED and the timers stop.
    */
   private void onConnectFailed() {
      if (this.getState().getStatus() == ConnectionState.Status.CONNECTING) {
         this.disconnectClient();
         PisooApplication.getEventBus().post(new ConnectionState(ConnectionState.Status.CONNECT_FAILED));
      } else {
         this.disconnectClient();
      }
   }

   private void scheduleConnectFailed() {
      CommonUtils.runOnMainThread(() -> onConnectFailed());
   }

   /**
    * Old timers are disposed before new ones are created, so repeated opens never stack timers.
    * Both intervals tick at once and then every 10 s, and MessageDispatcher's stored items are
    * cleared on each new connection.
    */
   private void onConnected() {
      ConnectionState state = new ConnectionState(ConnectionState.Status.CONNECTED);
      this.connectionState.set(state);
      PisooApplication.getEventBus().post(state);
      MessageDispatcher.store.getItems().clear();
      CommonUtils.disposeQuietly(this.pingTimer);
      this.pingTimer = Flowable.interval(0L, 10000L, TimeUnit.MILLISECONDS)
              .observeOn(Schedulers.computation())
              .subscribeWith(this.newPingSubscriber());
      CommonUtils.disposeQuietly(this.timeoutTimer);
      this.timeoutTimer = Flowable.interval(0L, 10000L, TimeUnit.MILLISECONDS)
              .observeOn(Schedulers.computation())
              .subscribeWith(this.newTimeoutSubscriber());
   }

   /**
    * The state reset is posted to the main thread. Only a negative code, from a client error,
    * starts a reconnect; a normal close (1) leaves the socket down.
    */
   private void onClosed(int code) {
      CommonUtils.runOnMainThread(() -> disconnectClient());
      if (code < 0) {
         reconnect();
      }
   }

   private void scheduleConnected() {
      CommonUtils.runOnMainThread(() -> onConnected());
   }

   private void dispatchByType(AuvMessage.Message message) {
      // Handles control messages of category 0: type 0 records a ping reply, 9 reports an invalid
      // session and 11 a toast; other types are ignored.
      switch(message.getMessageType()) {
         case 0:
            receivePing();
            break;
         case 9:
            onSessionInvalid(message);
            break;
         case 11:
            SocketMessages.handleToastNotify(message);
      }
   }

   private void parseMessage(AuvMessage.Message message) {
      // Category 0 is handled here, category 1 goes to SyncHandler and everything else to
      // MessageDispatcher.
      if (message.getMessageCate() == 0) {
         dispatchByType(message);
      } else if (message.getMessageCate() == 1) {
         SyncHandler.getInstance().handleMessage(message);
      } else {
         MessageDispatcher.getInstance().handleMessage(message);
      }

      int seqNo = message.getSeqno();
      String messageTypeName = TcpPacket.typeNameOf(message);
      // A message whose type name is empty or ends in RSP, in any case, also answers the request
      // with the same sequence number. Its timeout entry is removed through seqNo-only equality
      // and its emitter is completed, after the message has already been routed to its handler
      // above.
      if (TextUtils.isEmpty(messageTypeName) || messageTypeName.toUpperCase().endsWith("RSP")) {
         this.timeoutQueue.remove(new PendingRequest(seqNo));
         SocketRsp res = new SocketRsp(message);
         this.completeRequest(res, SocketRequestException.Status.STATUS_UNKONWN, seqNo);
      }
   }

   /**
    * Packets that are not TcpPacket, or that carry no message, are dropped; exceptions from
    * routing are caught and printed rather than passed back to the TcpClient callback.
    */
   private void parsePacket(BasePacket packet) {
      if (packet instanceof TcpPacket) {
         try {
            AuvMessage.Message message = ((TcpPacket) packet).message;
            if (message == null) {
               return;
            }
            this.parseMessage(message);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   private void receivePing() {
      lastPingTime = System.currentTimeMillis();
   }

   private void onSessionInvalid(AuvMessage.Message message) {
      try {
         // unpack throws InvalidProtocolBufferException when the payload is not a
         // SessionInvalidNotify, and then no event is posted.
         AuvAuth.SessionInvalidNotify notify = (AuvAuth.SessionInvalidNotify)message.getMessageObject().unpack(AuvAuth.SessionInvalidNotify.class);
         PisooEventAppOverdueSession event = new PisooEventAppOverdueSession();
         event.message = notify.getMsg();
         PisooApplication.getEventBus().post(event);
      } catch (InvalidProtocolBufferException e) {
         e.printStackTrace();
      }
   }

   // Sync requests, sync confirmations, ACKs and heartbeats get no tracked response
   private boolean expectsResponse(TcpPacket packet) {
      // Example: an ACK (category 0, type 2) or a sync request (category 1, type 700) gives false;
      // an auth request (category 0, type 4) gives true.
      int category = packet.message.getMessageCate();
      int type = packet.message.getMessageType();
      return category == 1 && (type == 700 || type == 702) ?
              false : category != 0 || type != 2 && type != 0;
   }

   /**
    * Zeroing both timestamps disables the ping-timeout check until a new ping reply arrives after
    * reconnecting.
    */
   private void disconnectClient() {
      ConnectionState state = new ConnectionState(ConnectionState.Status.DISCONNECTED);
      this.connectionState.set(state);
      lastPingTime = lastReceiveTime = 0L;
      CommonUtils.disposeQuietly(this.pingTimer);
      CommonUtils.disposeQuietly(this.timeoutTimer);
      PisooApplication.getEventBus().post(state);
   }

   /**
    * Returns true whenever no exception is thrown, including when the socket is down. In that case
    * the emitter gets STATUS_NO_CONNECTION and a reconnect is requested instead of a send.
    */
   private boolean sendPacket(TcpPacket packet, ObservableEmitter<SocketRsp> emitter, boolean shouldTimeout, int retryCount) {
      boolean result = false;
      try {
         if (this.client != null && this.isConnected()) {
            int seqNo = packet.message.getSeqno();
            boolean expectsAck = this.expectsResponse(packet);

            // Only sequence numbers of at least 1 are registered, and packets that expect no
            // response are never registered, so their emitters are never completed here. The
            // emitter is registered before the send, so an answer that comes at once finds it.
            if (emitter != null && seqNo >= 1 && expectsAck) {
               this.emitters.put(seqNo, emitter);
            }
            this.client.send(packet);

            // Every sent packet gets a timeout entry, whether or not it is tracked; because
            // equality uses seqNo, a number that is already waiting is not queued twice.
            PendingRequest pq = new PendingRequest(seqNo, shouldTimeout, retryCount, packet);
            if (!this.timeoutQueue.contains(pq)) {
               this.timeoutQueue.put(pq);
            }
         } else {
            if (emitter != null) {
               emitter.onError(new SocketRequestException(SocketRequestException.Status.STATUS_NO_CONNECTION));
            }
            reconnect();
         }

         result = true;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }

   /**
    * Does nothing while a config fetch is still in flight. With a cached config it connects at
    * once. Otherwise onEnd clears the disposable and, when tryConnect is set, calls
    * connectWithConfig, which reports a connect failure if the config is still missing.
    */
   private void fetchConfigThenConnect(final boolean tryConnect) {
      if (this.configDisposable == null || this.configDisposable.isDisposed()) {
         if (PisooApplication.getInstance().getConfigRsp() != null) {
            this.connectWithConfig();
         } else {
            final long startTime = System.currentTimeMillis();
            this.configDisposable = PisooApplication.getInstance().getAccountApi()
                    .config(PisooApplication.getInstance().buildClientInfo().toJson(), "config")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiObserver() {
                       public void onConfigSuccess(CommonRsp response) {
                          long duration = System.currentTimeMillis() - startTime;
                          // A non-zero code leaves the cached config unset.
                          if (response.getCode() == 0) {
                             PisooApplication.getAppInstance().setConfigRsp((ConfigRsp) response.getData());
                          }

                       }

                       @Override
                       public void onSuccess(Object result) {
                          this.onConfigSuccess((CommonRsp) result);
                       }

                       @Override
                       public void onFailure(String message) {
                       }

                       @Override
                       public void onEnd() {
                          super.onEnd();
                          CommonUtils.disposeQuietly(configDisposable);
                          configDisposable = null;
                          if (tryConnect) {
                             connectWithConfig();
                          }
                       }
                    });
         }
      }
   }

   public boolean isConnected() {
      return this.getState().getStatus() == ConnectionState.Status.CONNECTED;
   }

   /**
    * Starts with five retries; they are used only when shouldTimeout is true.
    */
   public boolean sendPacketWithRetry(TcpPacket packet, ObservableEmitter<SocketRsp> emitter, boolean shouldTimeout) {
      return this.sendPacket(packet, emitter, shouldTimeout, 5);
   }

   public void reconnect() {
      CommonUtils.runOnMainThread(() -> restart());
   }

   /**
    * Returns early when connecting is not allowed, the user is not logged in, or the state is
    * already CONNECTING or CONNECTED, so repeated reconnect calls start at most one attempt.
    * CONNECTING is set and posted before the asynchronous connect begins.
    */
   private void restart() {
      if (!BaseApplication.canConnect()) {
         return;
      }
      if (!PisooApplication.getInstance().isLoggedIn()) {
         return;
      }
      ConnectionState state = this.getState();
      if (state.getStatus() == ConnectionState.Status.CONNECTING || state.getStatus() == ConnectionState.Status.CONNECTED) {
         return;
      }

      state = new ConnectionState(ConnectionState.Status.CONNECTING);
      this.connectionState.set(state);
      PisooApplication.getEventBus().post(state);
      List<TcpAddress> addresses = this.buildAddressList(
              PisooApplication.getAppInstance().getConfigRsp());
      if (CallNotificationHelper.isNotEmpty(addresses)) {
         this.connectAsync(addresses);
      } else {
         this.fetchConfigThenConnect(true);
      }
   }

   /**
    * Closes the current socket and then reconnects; disconnect closes without reconnecting.
    */
   public void tryConnectAsync() {
      this.closeAsync(true);
   }

   public void disconnect() {
      this.closeAsync(false);
   }

   public void closeAsync(final boolean autoReconnect) {
      CommonUtils.runOnIo(() -> closeInternal(autoReconnect));
   }

   /**
    * When client.close returns false, the state reset is posted from here. autoReconnect then goes
    * through reconnect, whose guards in restart still apply.
    */
   private void closeSocket(boolean autoReconnect) {
      try {
         synchronized (this.lock) {
            if (!this.client.close()) {
               CommonUtils.runOnMainThread(() -> disconnectClient());
            }
         }

         if (autoReconnect) {
            reconnect();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void reconnectAfterTimeout() {
      this.closeAsync(true);
   }

   public ConnectionState getState() {
      return (ConnectionState) this.connectionState.get();
   }

   private List<TcpAddress> buildAddressList(ConfigRsp config) {
      // A null config gives null, which the isNotEmpty checks in the callers treat like an empty
      // list.
      if (config == null) {
         return null;
      }
      List<SocketUrl> urls = config.socket_addresses;
      List<TcpAddress> addresses = new ArrayList();
      if (!CommonUtils.isEmptyCollection(urls)) {
         for (SocketUrl url : urls) {
            addresses.add(new TcpAddress(url));
         }
      }
      return addresses;
   }

   /**
    * Timeout entry for one sent packet. Its deadline is fixed 10 s after construction and the
    * DelayQueue orders entries by deadline. equals and hashCode use only seqNo, so a bare
    * PendingRequest(seqNo) can find or remove the queued entry for that number.
    */
   public static class PendingRequest implements Delayed {
      public TcpPacket packet;
      public int retryCount;
      public boolean needsRetry;
      private final int seqNo;
      private final long expireTime;

      @Override
      public int compareTo(Delayed other) {
         if (!(other instanceof PendingRequest)) {
            return -1;
         }
         if (other == this) {
            return 0;
         }
         return Long.compare(this.expireTime, ((PendingRequest) other).expireTime);
      }

      public int getSeqNo() {
         return this.seqNo;
      }

      @Override
      public boolean equals(Object obj) {
         if (!(obj instanceof PendingRequest)) {
            return false;
         }
         return obj == this || this.seqNo == ((PendingRequest) obj).seqNo;
      }

      @Override
      public long getDelay(TimeUnit unit) {
         long now = System.currentTimeMillis();
         return unit.convert(this.expireTime - now, TimeUnit.MILLISECONDS);
      }

      @Override
      public int hashCode() {
         return this.seqNo;
      }

      public PendingRequest(int seqNo) {
         this.seqNo = seqNo;
         this.needsRetry = false;
         this.expireTime = System.currentTimeMillis() + 10000L;
      }

      /**
       * needsRetry and retryCount tell processTimeouts what to do on expiry; packet is kept so a
       * retry can resend it unchanged.
       */
      public PendingRequest(int seqNo, boolean needsRetry, int retryCount, TcpPacket packet) {
         this(seqNo);
         this.needsRetry = needsRetry;
         this.retryCount = retryCount;
         this.packet = packet;
      }
   }
}
