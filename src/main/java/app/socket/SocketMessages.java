/*
 * Builds protobuf messages for heartbeat, ACK, sync and authentication traffic and hands them to
 * the session manager as TcpPackets. Each send is wrapped in a cold Observable, so nothing goes
 * out until something subscribes. Fire-and-forget messages subscribe with NoopConsumer, while auth
 * requests subscribe on IO, observe on the main thread and react to the server's reply.
 * authInProgress stops a new auth attempt from starting while one is running, unless the caller
 * forces it.
 */
package app.socket;

import util.NoopConsumer;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.im.AuvSync;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvito.base.BaseApplication;
import com.renvito.base.model.ClientInfo;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.event.PisooEventAppUpdate;
import com.renvito.pisoo.socket.model.SocketAuthSuccess;
import com.renvito.pisoo.socket.model.TcpAuthEvent;
import com.renvito.pisoo.socket.rsp.SocketCommonObserver;
import com.renvito.pisoo.socket.rsp.SocketRsp;
import com.renvito.pisoo.socket.tcp.TcpPacket;

import app.net.SignUtil;
import app.call2.PisooPrefs;
import app.proto.MessageFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public abstract class SocketMessages {
   /**
    * Set when an auth attempt starts and cleared in the auth observer's onEnd; while it is set,
    * sendAuthIfNeeded(false) returns without sending.
    */
   private static boolean authInProgress;

   public static void sendAck(int code, int originalMsgCate, int originalMsgType, int seqNo) {
      // The ACK carries the sequence number of the acknowledged message. Category 0 type 2 is
      // excluded from response tracking, so its NoopConsumer is never completed by a reply.
      AuvCommon.CommonACK ack = AuvCommon.CommonACK.newBuilder()
              .setCode(code).setOriginalMsgType(originalMsgType).setOriginalMsgCate(originalMsgCate).build();
      sendRequest(MessageFactory.createWithSeqNo(0, 2, ack, seqNo))
              .subscribeWith(new NoopConsumer());
   }

   public static void sendHeartbeat() {
      AuvMessage.Message request = AuvMessage.Message.newBuilder()
              .setMessageCate(0).setMessageType(AuvMessage.Message.Type.HEARTBEAT.getNumber()).build();
      // Skips the connection and isInCall checks and is not retried; the heartbeat goes straight
      // to the session manager.
      createRequest(request, false, false)
              .subscribeWith(new NoopConsumer());
   }

   public static void sendSync(AuvSync.SyncType type, long lastKey) {
      AuvSync.Sync sync = AuvSync.Sync.newBuilder()
              .setType(type).setLastKey(lastKey).build();
      // Sync requests (category 1, type 700) and confirmations (702) still pass the connection and
      // isInCall checks of sendRequest, but they are not tracked for a response.
      sendRequest(MessageFactory.create(1, 700, sync))
              .subscribeWith(new NoopConsumer());
   }

   public static void sendSyncKeyConfirm(AuvSync.SyncType type, long lastKey) {
      AuvSync.SyncKeyConfirmNotify notify = AuvSync.SyncKeyConfirmNotify.newBuilder()
              .setType(type).setLastKey(lastKey).build();
      sendRequest(MessageFactory.create(1, 702, notify))
              .subscribeWith(new NoopConsumer());
   }

   public static Observable sendRequest(AuvMessage.Message request) {
      // The default path is gated on connection and isInCall, and it is never resent on timeout.
      return createRequest(request, false, true);
   }

   private static Observable createRequest(AuvMessage.Message request, boolean allowUnauth, boolean requireAck) {
      return Observable.create(emitter -> dispatchRequest(requireAck, request,
              allowUnauth, emitter));
   }

   private static void dispatchRequest(boolean requireAck, AuvMessage.Message request,
                                       boolean allowUnauth, ObservableEmitter emitter) {
      // With requireAck set, a missing connection fails with STATUS_NO_CONNECTION and starts the
      // IM service, and a false isInCall fails with STATUS_NOT_AUTH and posts TcpAuthEvent; in
      // both cases nothing is sent. Without requireAck both checks are skipped.
      if (requireAck) {
         if (!PisooApplication.getSessionManager().isConnected()) {
            emitter.onError(new SocketRequestException(SocketRequestException.Status.STATUS_NO_CONNECTION));
            PisooApplication.getInstance().startImService();
            return;
         }

         if (!PisooApplication.getInstance().isInCall()) {
            emitter.onError(new SocketRequestException(SocketRequestException.Status.STATUS_NOT_AUTH));
            PisooApplication.getEventBus().post(new TcpAuthEvent());
            return;
         }
      }

      TcpPacket packet = new TcpPacket();
      packet.message = request;
      // allowUnauth is passed as the shouldTimeout argument, so only requests created with
      // allowUnauth true, which are the auth requests, are resent on timeout.
      PisooApplication.getSessionManager().sendPacketWithRetry(packet, emitter, allowUnauth);
   }

   public static void handleToastNotify(AuvMessage.Message message) {
      try {
         AuvCommon.CommonToastNotify notify = (AuvCommon.CommonToastNotify)message.getMessageObject().unpack(AuvCommon.CommonToastNotify.class);
         PisooApplication.getEventBus().post(notify);
      } catch (InvalidProtocolBufferException e) {
         e.printStackTrace();
      }

   }

   /**
    * Authenticates without a session by signing a fresh random UUID; a reply with code 0 posts
    * SocketAuthSuccess(1). It is created with allowUnauth true and requireAck false, so it is sent
    * before authentication and retried on timeout.
    */
   public static void sendGuideAuth() {
      final String uuid = UUID.randomUUID().toString();
      ClientInfo info = PisooApplication.getInstance().buildClientInfo();
      final String version = info.getVersion();
      String deviceId = info.getDevice_id();
      String model = info.getModel();
      String os = info.getSystem();
      String timestamp = String.valueOf(System.currentTimeMillis());
      String secret = PisooPrefs.getSecretKey();
      String signature = SignUtil.signCommon(uuid, secret, info, timestamp, 1, true);
      AuvAuth.GuideAuthReq req = AuvAuth.GuideAuthReq.newBuilder().setUuid(uuid)
              .setVersion(version).setDeviceId(deviceId).setModel(model).setOs(os)
              .setTimestamp(timestamp).setSig(signature).setPVer(1).setLang(info.getLang()).build();
      AuvMessage.Message request = MessageFactory.create(0, 4, req);
      createRequest(request, true, false).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SocketCommonObserver() {
                 @Override
                 public void onSuccess(SocketRsp response) {
                    AuvCommon.CommonRsp commonRsp = MessageFactory.parseCommonRsp(response.getMessage());
                    if (commonRsp.getCode() == 0) {
                       PisooApplication.getEventBus().post(new SocketAuthSuccess(1));
                    }

                 }

                 @Override
                 public void onEnd() {
                    super.onEnd();
                    SocketMessages.authInProgress = false;
                 }
              });
   }

   public static void sendAuthIfNeeded(boolean attemptIfFailed) {
      // Returns when connecting is not allowed, or when an auth attempt is running and
      // attemptIfFailed is false; passing true forces a new attempt. Logged-in users go through
      // sendAuth and everyone else through sendGuideAuth.
      if (!BaseApplication.canConnect()) {
         return;
      }
      if (authInProgress && !attemptIfFailed) {
         return;
      }
      authInProgress = true;
      if (PisooApplication.getInstance().isLoggedIn()) {
         sendAuth();
      } else {
         sendGuideAuth();
      }
   }

   public static void sendAuth() {
      ClientInfo info = PisooApplication.getInstance().buildClientInfo();
      final String session = PisooPrefs.getSession();
      final String appVersion = info.getVersion();
      String deviceId = info.getDevice_id();
      String model = info.getModel();
      String os = info.getSystem();
      String timestamp = String.valueOf(System.currentTimeMillis());
      String secret = PisooPrefs.getSecretKey();
      // Signs the stored session with signWithPackage, and the request also carries the package
      // name, unlike the guide auth.
      String signature = SignUtil.signWithPackage(session, secret, info, timestamp, 1, false);
      AuvAuth.AuthReq req = AuvAuth.AuthReq.newBuilder().setSession(session)
              .setVersion(appVersion).setDeviceId(deviceId).setModel(model).setOs(os)
              .setTimestamp(timestamp).setSig(signature).setPVer(1).setLang(info.getLang())
              .setPackageName(info.getAppPackage()).build();
      AuvMessage.Message request = MessageFactory.create(0, 4, req);
      createRequest(request, true, false).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SocketCommonObserver() {
                 @Override
                 public void onSuccess(SocketRsp response) {
                    try {
                       AuvAuth.AuthRsp authRsp = (AuvAuth.AuthRsp)response.getMessage().getMessageObject().unpack(AuvAuth.AuthRsp.class);
                       // On code 0 the app version is recorded and SocketAuthSuccess(2) is posted
                       // before the update fields are handled.
                       if (authRsp.getCode() == 0) {
                          PisooPrefs.setLastAuthAppVersion(appVersion);
                          PisooApplication.getEventBus().post(new SocketAuthSuccess(2));
                          // A positive needUpdate is stored with its URL and intro and then
                          // announced. Otherwise the stored flag is cleared, and
                          // PisooEventAppUpdate is posted only when the flag was non-zero before,
                          // so listeners hear only of a change.
                          if (authRsp.getNeedUpdate() > 0) {
                             PisooPrefs.setAppUpdateNeeded(authRsp.getNeedUpdate());
                             PisooPrefs.setAppUpdateInfo(authRsp.getAppUrl(), authRsp.getUpdateIntro());
                             PisooApplication.getEventBus().post(new PisooEventAppUpdate());
                          } else if (PisooPrefs.getAppUpdateNeeded() != 0) {
                             PisooPrefs.setAppUpdateNeeded(0);
                             PisooPrefs.setAppUpdateInfo("", "");
                             PisooApplication.getEventBus().post(new PisooEventAppUpdate());
                          } else {
                             PisooPrefs.setAppUpdateNeeded(0);
                             PisooPrefs.setAppUpdateInfo("", "");
                          }
                       }
                    } catch (InvalidProtocolBufferException e) {
                       e.printStackTrace();
                    }
                 }

                 @Override
                 public void onError(Throwable error) {
                    super.onError(error);
                 }

                 @Override
                 public void onEnd() {
                    super.onEnd();
                    // Clearing the flag here lets the next sendAuthIfNeeded(false) call start a
                    // new attempt.
                    SocketMessages.authInProgress = false;
                 }
              });
   }
}
