/*
 * Stand-in for the IM and call server: accepts the app's TCP socket on the port the setting
 * pisoo.socket_port names (the port /config hands the app; 0 takes a free one) and answers every message kind the app sends.
 * Frames are a 4-byte big-endian length and a serialized AuvMessage.Message; an answer carries the
 * request's category, type and seqno. A user authenticates with a session the HTTP stand-in
 * issued (sessionLookup gives its uid, or null); chat boxes and snaps live in ChatStore, calls and
 * matching in CallCenter. A gift snap is paid by its sender on the HTTP side before it is stored.
 */
package stubserver.socket;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.club9.Club9Object;
import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.AuvSync;
import com.google.protobuf.Any;

import core.AppConfig;
import stubserver.StubServer;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class SocketServer {
    public static final String PORT_SETTING = "pisoo.socket_port";

    static final int CODE_OK = 0;
    static final int CODE_FAILED = 1;
    static final int CODE_NOT_AUTH = 401;

    private final int port;
    private final Function<String, Long> sessionLookup;
    private final Map<Long, Connection> online = new ConcurrentHashMap<>();
    /** uid -> the users who asked for its online status and still want its changes */
    private final Map<Long, Set<Long>> watchers = new ConcurrentHashMap<>();
    final ChatStore chats = new ChatStore();
    final CallCenter calls = new CallCenter(this);
    private ServerSocket serverSocket;

    public SocketServer(int port, Function<String, Long> sessionLookup) {
        this.port = port;
        this.sessionLookup = sessionLookup;
    }

    /** The server on the port the setting names. */
    public static SocketServer fromSettings(Function<String, Long> sessionLookup) {
        return new SocketServer(Integer.parseInt(AppConfig.setting(PORT_SETTING, "8481")), sessionLookup);
    }

    public synchronized void start() throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "stub-socket-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        serverSocket.close();
        for (Connection conn : online.values()) {
            conn.close();
        }
    }

    public boolean isOnline(long uid) {
        return online.containsKey(uid);
    }

    /** Pushes a notice for the user's app to show (category 0, type 11). */
    public boolean sendToast(long uid, String msg) {
        return push(uid, 0, 11, AuvCommon.CommonToastNotify.newBuilder().setMsg(msg).build());
    }

    /** Pushes a new system notice (category 4, type 400). */
    public boolean sendSysNotify(long uid, Club9Object.SysNotify notify) {
        return push(uid, 4, 400, notify);
    }

    boolean push(long uid, int cate, int type, Message payload) {
        Connection conn = online.get(uid);
        return conn != null && conn.send(cate, type, conn.nextSeqNo(), payload);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Connection conn = new Connection(serverSocket.accept());
                Thread reader = new Thread(conn::readLoop, "stub-socket-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Connection conn, AuvMessage.Message msg) throws InvalidProtocolBufferException {
        int cate = msg.getMessageCate();
        int type = msg.getMessageType();
        Any obj = msg.getMessageObject();
        if (cate == 0 && type == 0) {
            conn.reply(msg, null);
            return;
        }
        if (cate == 0 && type == 2) {
            return;
        }
        if (cate == 0 && type == 4) {
            authenticate(conn, msg);
            return;
        }
        if (conn.uid == 0) {
            if (!(cate == 1 && (type == 700 || type == 702))) {
                conn.reply(msg, common(CODE_NOT_AUTH, "not authenticated"));
            }
            return;
        }
        long uid = conn.uid;
        if (cate == 1 && type == 700) {
            conn.reply(msg, chats.sync(uid, obj.unpack(AuvSync.Sync.class)));
        } else if (cate == 1 && type == 702) {
            AuvSync.SyncKeyConfirmNotify confirm = obj.unpack(AuvSync.SyncKeyConfirmNotify.class);
            chats.confirm(uid, confirm.getType(), confirm.getLastKey());
        } else if (cate == 2 && type == 200) {
            conn.reply(msg, createSnap(uid, obj.unpack(AuvSnap.CreateSnapReq.class)));
        } else if (cate == 2 && type == 201) {
            conn.reply(msg, deleteSnap(uid, obj.unpack(AuvSnap.DeleteSnapReq.class).getSnapId()));
        } else if (cate == 2 && type == 202) {
            chats.removeChatBoxes(uid, obj.unpack(AuvSnap.RemoveChatBoxesReq.class).getChatboxIdsList());
            conn.reply(msg, common(CODE_OK, ""));
        } else if (cate == 2 && type == 203) {
            boolean cleared = chats.clearChatBox(uid, obj.unpack(AuvSnap.ClearChatBoxReq.class).getChatboxId());
            conn.reply(msg, cleared ? common(CODE_OK, "") : common(CODE_FAILED, "no such chat box"));
        } else if (cate == 2 && type == 204) {
            long other = obj.unpack(AuvSnap.ChatBoxWithReq.class).getUid();
            conn.reply(msg, other == 0 || other == uid
                    ? AuvSnap.ChatBoxWithRsp.newBuilder().setCode(CODE_FAILED).setMsg("no one to chat with").build()
                    : AuvSnap.ChatBoxWithRsp.newBuilder().setChatBox(chats.chatBoxFor(uid, chats.boxOf(uid, other))).build());
        } else if (cate == 3 && type == 300) {
            conn.reply(msg, calls.chatCall(uid, obj.unpack(Club9Call.ChatCallReq.class)));
        } else if (cate == 3 && type == 302) {
            conn.reply(msg, calls.checkCall(obj.unpack(Club9Call.CheckCallReq.class).getToUid()));
        } else if (cate == 3 && type == 303) {
            conn.reply(msg, calls.match(uid));
        } else if (cate == 3 && type == 304) {
            calls.cancelMatch(uid);
            conn.reply(msg, common(CODE_OK, ""));
        } else if (cate == 3 && type == 305) {
            conn.reply(msg, calls.rate(uid, obj.unpack(Club9Call.RateCallReq.class)));
        } else if (cate == 3 && type == 306) {
            conn.reply(msg, onlineAnchors(uid, obj.unpack(Club9Call.GetOnlineAnchorsReq.class).getUid()));
        } else if (cate == 3 && type == 307) {
            conn.reply(msg, onlineStatus(uid, obj.unpack(Club9Call.OnlineStatusReq.class).getUidsList()));
        } else if (cate == 3 && type == 308) {
            for (long other : obj.unpack(Club9Call.LeaveRoomReq.class).getUidsList()) {
                Set<Long> set = watchers.get(other);
                if (set != null) {
                    set.remove(uid);
                }
            }
            conn.reply(msg, common(CODE_OK, ""));
        } else {
            conn.reply(msg, common(CODE_FAILED, "unknown message " + cate + "/" + type));
        }
    }

    /** A guest is answered with a CommonRsp; a user's session must be one the HTTP side issued. */
    private void authenticate(Connection conn, AuvMessage.Message msg) throws InvalidProtocolBufferException {
        Any obj = msg.getMessageObject();
        if (obj.is(AuvAuth.GuideAuthReq.class)) {
            AuvAuth.GuideAuthReq req = obj.unpack(AuvAuth.GuideAuthReq.class);
            boolean ok = !req.getUuid().isEmpty() && !req.getSig().isEmpty();
            conn.reply(msg, ok ? common(CODE_OK, "") : common(CODE_FAILED, "bad guest auth"));
            return;
        }
        AuvAuth.AuthReq req = obj.unpack(AuvAuth.AuthReq.class);
        Long uid = req.getSession().isEmpty() ? null : sessionLookup.apply(req.getSession());
        if (uid == null) {
            conn.reply(msg, AuvAuth.AuthRsp.newBuilder().setCode(CODE_FAILED).setMsg("session invalid").build());
            conn.send(0, 9, conn.nextSeqNo(),
                    AuvAuth.SessionInvalidNotify.newBuilder().setMsg("Please log in again").build());
            return;
        }
        conn.uid = uid;
        Connection previous = online.put(uid, conn);
        if (previous != null && previous != conn) {
            previous.close();
        }
        conn.reply(msg, AuvAuth.AuthRsp.newBuilder().setCode(CODE_OK).build());
        notifyWatchers(uid);
    }

    private AuvSnap.CreateSnapRsp createSnap(long uid, AuvSnap.CreateSnapReq req) {
        String unpaid = payForGift(uid, req);
        if (unpaid != null) {
            return AuvSnap.CreateSnapRsp.newBuilder().setLocalId(req.getSnap().getLocalId()).setCode(CODE_FAILED).setMsg(unpaid).build();
        }
        ChatStore.Created created = chats.createSnap(uid, withOwner(uid, req.getSnap()), req.getToUid());
        AuvSnap.CreateSnapRsp.Builder rsp = AuvSnap.CreateSnapRsp.newBuilder().setLocalId(req.getSnap().getLocalId());
        if (created == null) {
            return rsp.setCode(CODE_FAILED).setMsg("no such chat box").build();
        }
        push(created.receiver, 2, 210, AuvSnap.SnapNotify.newBuilder()
                .setSnap(created.snap).setChatBox(chats.chatBoxFor(created.receiver, created.snap.getChatboxId())).build());
        return rsp.setCode(CODE_OK).setSnapId(created.snap.getId()).setChatboxId(created.snap.getChatboxId()).build();
    }

    /**
     * A gift snap (type 6 whose JSON has type 8) is paid by its sender on the HTTP side before it
     * is stored: null once paid or when it is no gift, else why it is refused (e.g. not enough coins).
     */
    private String payForGift(long uid, AuvSnap.CreateSnapReq req) {
        AuvSnap.Snap snap = req.getSnap();
        if (snap.getType() != 6 || snap.getJsonContent().isEmpty()) {
            return null;
        }
        com.google.gson.JsonObject json;
        try {
            json = com.google.gson.JsonParser.parseString(snap.getJsonContent()).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!json.has("type") || json.get("type").getAsInt() != 8 || !json.has("gift_id")) {
            return null;
        }
        List<Long> members = chats.members(snap.getChatboxId());
        if (snap.getChatboxId() != 0 && !members.contains(uid)) {
            return null;
        }
        long receiver = req.getToUid();
        for (long member : members) {
            if (member != uid) {
                receiver = member;
            }
        }
        if (receiver == 0 || receiver == uid) {
            return "no one to send to";
        }
        return stubserver.StubServer.payGift(uid, receiver, json.get("gift_id").getAsLong());
    }

    /** The snap with its sender's name and avatar, from the HTTP side's profile. */
    private static AuvSnap.Snap withOwner(long uid, AuvSnap.Snap snap) {
        Map<String, Object> profile = StubServer.profileOf(uid);
        return snap.toBuilder().setOwnerName(java.util.Objects.toString(profile.get("nick_name"), ""))
                .setOwnerHead(java.util.Objects.toString(profile.get("avatar_url"), "")).build();
    }

    private AuvCommon.CommonRsp deleteSnap(long uid, long snapId) {
        AuvSnap.Snap snap = chats.deleteSnap(uid, snapId);
        if (snap == null) {
            return common(CODE_FAILED, "no such snap of yours");
        }
        // the sender's app hears of it too, as it would on another of its devices
        for (long member : chats.members(snap.getChatboxId())) {
            push(member, 2, 211, AuvSnap.SnapDeleteNotify.newBuilder()
                    .setSnapId(snapId).setChatboxId(snap.getChatboxId()).build());
        }
        return common(CODE_OK, "");
    }

    /** A finished call's record (a type 6 snap with the JSON given) in its chat box, pushed to both parties. */
    void postCallRecord(Club9Call.ChatCall call, String json) {
        AuvSnap.Snap snap = AuvSnap.Snap.newBuilder().setType(6).setChatboxId(call.getChatId()).setJsonContent(json).build();
        ChatStore.Created created = chats.createSnap(call.getFrom(), snap, call.getTo());
        if (created == null) {
            return;
        }
        for (long member : new long[] {call.getFrom(), call.getTo()}) {
            push(member, 2, 210, AuvSnap.SnapNotify.newBuilder().setSnap(created.snap)
                    .setChatBox(chats.chatBoxFor(member, created.snap.getChatboxId())).build());
        }
    }

    /**
     * What the server does on its own: an induced (promotional) video call from an online host to
     * the user; the call, or null when either is away or in a call. Only tests call it.
     */
    public Club9Call.ChatCall induceCall(long hostUid, long toUid) {
        return calls.induce(hostUid, toUid);
    }

    /** The rating the user gave the call (RateCallReq), or null when none was given. */
    public Club9Call.RateCallReq ratingOf(long callId, long uid) {
        return calls.ratingOf(callId, uid);
    }

    /** Online users who are free for a call, other than the asker and the one it could not reach. */
    private Club9Call.GetOnlineAnchorsRsp onlineAnchors(long uid, long unreachable) {
        Club9Call.GetOnlineAnchorsRsp.Builder rsp = Club9Call.GetOnlineAnchorsRsp.newBuilder().setCode(CODE_OK);
        for (long other : new ArrayList<>(online.keySet())) {
            if (other != uid && other != unreachable && !calls.isBusy(other)) {
                rsp.addAnchors(anchor(other));
            }
        }
        return rsp.build();
    }

    /** An online anchor as the sheet shows it: nick and avatar from the HTTP side's profile. */
    private static Club9Call.Anchor anchor(long uid) {
        Map<String, Object> profile = stubserver.StubServer.profileOf(uid);
        return Club9Call.Anchor.newBuilder().setUid(uid)
                .setNickName(String.valueOf(profile.getOrDefault("nick_name", "")))
                .setAvatarUrl(String.valueOf(profile.getOrDefault("avatar_url", ""))).build();
    }

    private Club9Call.OnlineStatusRsp onlineStatus(long uid, List<Long> uids) {
        Club9Call.OnlineStatusRsp.Builder rsp = Club9Call.OnlineStatusRsp.newBuilder().setCode(CODE_OK);
        for (long other : uids) {
            watchers.computeIfAbsent(other, k -> ConcurrentHashMap.newKeySet()).add(uid);
            rsp.addStatuses(statusOf(other));
        }
        return rsp.build();
    }

    Club9Call.OnlineStatus statusOf(long uid) {
        return Club9Call.OnlineStatus.newBuilder().setUid(uid).setOnline(isOnline(uid)).setOnCall(calls.isBusy(uid)).build();
    }

    void notifyWatchers(long uid) {
        Collection<Long> set = watchers.get(uid);
        if (set == null) {
            return;
        }
        Club9Call.OnlineStatusNotify notify = Club9Call.OnlineStatusNotify.newBuilder().addStatuses(statusOf(uid)).build();
        for (long watcher : set) {
            push(watcher, 3, 310, notify);
        }
    }

    static AuvCommon.CommonRsp common(int code, String msg) {
        return AuvCommon.CommonRsp.newBuilder().setCode(code).setMsg(msg).build();
    }

    private void disconnected(Connection conn) {
        if (conn.uid != 0 && online.remove(conn.uid, conn)) {
            calls.cancelMatch(conn.uid);
            notifyWatchers(conn.uid);
        }
    }

    /** One app's socket; uid stays 0 until a user authenticates on it. */
    class Connection {
        private final Socket socket;
        private final DataOutputStream out;
        /** Pushes count from 2^30, away from the app's own request numbers its ACKs would meet */
        private int seqNo = 1 << 30;
        volatile long uid;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        synchronized int nextSeqNo() {
            return ++seqNo;
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
                while (true) {
                    int length = in.readInt();
                    if (length < 0) {
                        break;
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    handle(this, AuvMessage.Message.parseFrom(body));
                }
            } catch (IOException e) {
                // the app went away or sent what is no message: drop the connection
            } finally {
                close();
                disconnected(this);
            }
        }

        void reply(AuvMessage.Message request, Message payload) {
            send(request.getMessageCate(), request.getMessageType(), request.getSeqno(), payload);
        }

        boolean send(int cate, int type, int seqno, Message payload) {
            AuvMessage.Message.Builder msg = AuvMessage.Message.newBuilder()
                    .setMessageCate(cate).setMessageType(type).setSeqno(seqno);
            if (payload != null) {
                msg.setMessageObject(Any.pack(payload));
            }
            byte[] body = msg.build().toByteArray();
            try {
                synchronized (out) {
                    out.writeInt(body.length);
                    out.write(body);
                    out.flush();
                }
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
