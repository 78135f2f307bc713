/*
 * Tests the in-memory socket server by connecting the app's own TcpClient over loopback and
 * swapping AuvMessage protobuf envelopes with it. Each test gets a fresh server on a free port
 * whose session lookup is the fixed SESSIONS map, so only three sessions sign in, as uids 1, 2 and
 * 3. A Client puts every packet it receives on a queue. request sends with a rising seqno and
 * waits for the reply with that seqno, category and type, while awaitPush waits for any message of
 * a category and type. While waiting, messages that don't match are thrown away, so a push must be
 * awaited before a later wait drops it.
 */
package stubserver.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.im.AuvSnap;
import com.auvchat.proto.im.AuvSync;
import com.google.gson.Gson;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.renvito.http.model.SocketUrl;
import com.renvito.pisoo.socket.tcp.BasePacket;
import com.renvito.pisoo.socket.tcp.TcpAddress;
import com.renvito.pisoo.socket.tcp.TcpClient;
import com.renvito.pisoo.socket.tcp.TcpListener;
import com.renvito.pisoo.socket.tcp.TcpPacket;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in socket server's rules, through the app's TcpClient and protobuf classes. */
public class SocketServerTest {
    /**
     * The server turns a session into a uid through this map; any other session string finds no
     * uid.
     */
    private static final Map<String, Long> SESSIONS = Map.of("s-ann", 1L, "s-bob", 2L, "s-cat", 3L);
    private SocketServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which Client reads back through getPort.
        server = new SocketServer(0, SESSIONS::get);
        server.start();
    }

    @After
    public void stop() throws Exception {
        // Every test builds and stops its own server, so no online user, snap or call carries over
        // into the next test.
        server.stop();
    }

    @Test
    public void userAuthenticatesWithAnIssuedSessionOnly() throws Exception {
        Client ann = new Client(server.getPort());
        // Code 0 in the AuthRsp means the session was accepted, and isOnline(1) confirms the
        // connection is bound to the uid that SESSIONS gives "s-ann".
        AuvAuth.AuthRsp ok = ann.auth("s-ann").getMessageObject().unpack(AuvAuth.AuthRsp.class);
        assertEquals(0, ok.getCode());
        assertTrue(server.isOnline(1));

        Client stranger = new Client(server.getPort());
        // "forged" is not in SESSIONS, yet the server still answers with an AuthRsp, only with a
        // non-zero code.
        AuvMessage.Message reply = stranger.auth("forged");
        assertEquals("AuthRsp", TcpPacket.typeNameOf(reply));
        assertNotEquals(0, reply.getMessageObject().unpack(AuvAuth.AuthRsp.class).getCode());
        // After the refusal the stranger also receives a push of category 0, type 9; awaitPush
        // fails if nothing arrives within 5 seconds.
        assertNotNull(stranger.awaitPush(0, 9));

        // A category 0, type 0 request with no payload is answered by an envelope that carries no
        // message object, so its type name is empty.
        AuvMessage.Message pong = ann.request(0, 0, null);
        assertEquals("", TcpPacket.typeNameOf(pong));
    }

    @Test
    public void snapReachesTheOtherUserAndSyncsOnce() throws Exception {
        Client ann = new Client(server.getPort());
        ann.auth("s-ann");
        Client bob = new Client(server.getPort());
        bob.auth("s-bob");

        // Local id 77 is the sender's own id for the draft, and the CreateSnapRsp must echo it
        // back (checked below).
        AuvSnap.Snap draft = AuvSnap.Snap.newBuilder().setLocalId(77).setType(1).setTextContent("hi").build();
        AuvSnap.CreateSnapRsp created = ann.request(2, 200,
                AuvSnap.CreateSnapReq.newBuilder().setSnap(draft).setToUid(2).build())
                .getMessageObject().unpack(AuvSnap.CreateSnapRsp.class);
        assertEquals(0, created.getCode());
        assertEquals(77, created.getLocalId());

        // Bob's push names ann (uid 1) as owner, and from his side the chat box lists only the
        // other party.
        AuvSnap.SnapNotify pushed = bob.awaitPush(2, 210).getMessageObject().unpack(AuvSnap.SnapNotify.class);
        assertEquals(created.getSnapId(), pushed.getSnap().getId());
        assertEquals(1, pushed.getSnap().getOwnerId());
        assertEquals(List.of(1L), pushed.getChatBox().getUidsList());

        AuvSync.SyncRsp sync = bob.sync(AuvSync.SyncType.SNAP, 0);
        assertEquals("hi", sync.getSnaps(0).getTextContent());
        // Confirming the last key is sent with no reply awaited; after it, a sync from key 0
        // returns no snaps, so each snap is synced once.
        bob.send(1, 702, AuvSync.SyncKeyConfirmNotify.newBuilder()
                .setType(AuvSync.SyncType.SNAP).setLastKey(sync.getLastKey()).build());
        assertEquals(0, bob.sync(AuvSync.SyncType.SNAP, 0).getSnapsCount());

        // a clear is bob's alone and no later sync brings the snap back to him
        bob.request(2, 203, AuvSnap.ClearChatBoxReq.newBuilder().setChatboxId(pushed.getChatBox().getId()).build());
        // Bob's clear appears in his SNAP_CLEAR sync, and his next SNAP sync lists the snap as
        // deleted.
        assertEquals(List.of(pushed.getChatBox().getId()),
                bob.sync(AuvSync.SyncType.SNAP_CLEAR, 0).getClearedChatBoxIdsList());
        assertEquals(List.of(created.getSnapId()), bob.sync(AuvSync.SyncType.SNAP, 0).getDeletedSnapIdsList());
        // Ann never confirmed a sync key, so her sync from 0 still returns the snap her clear-free
        // side keeps.
        assertEquals(1, ann.sync(AuvSync.SyncType.SNAP, 0).getSnapsCount());

        // only the sender deletes; the receiver hears of it
        long snapId = created.getSnapId();
        // Bob receives the snap but did not send it, so his delete gets a non-zero CommonRsp code.
        assertNotEquals(0, bob.request(2, 201, AuvSnap.DeleteSnapReq.newBuilder().setSnapId(snapId).build())
                .getMessageObject().unpack(com.auvchat.proto.base.AuvCommon.CommonRsp.class).getCode());
        ann.request(2, 201, AuvSnap.DeleteSnapReq.newBuilder().setSnapId(snapId).build());
        // Ann's delete is not checked directly; its effect is the 2/211 push that reaches bob with
        // the snap id.
        assertEquals(snapId, bob.awaitPush(2, 211).getMessageObject().unpack(AuvSnap.SnapDeleteNotify.class).getSnapId());
    }

    @Test
    public void callRingsTheCalleeAndKeepsItsState() throws Exception {
        Client ann = new Client(server.getPort());
        ann.auth("s-ann");
        Client bob = new Client(server.getPort());
        bob.auth("s-bob");
        Client cat = new Client(server.getPort());
        cat.auth("s-cat");

        // Opt 0 opens a call to uid 2; call() asserts code 0, so any step below that the server
        // refuses fails there with the server's msg.
        Club9Call.ChatCall call = ann.call(Club9Call.ChatCallReq.newBuilder().setOpt(0).setToUid(2).setMedia(1).build());
        // The callee learns of the call by a 3/301 push, at status REQUESTED.
        Club9Call.ChatCall incoming = bob.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class);
        assertEquals(call.getId(), incoming.getId());
        assertEquals(CallCenter.STATUS_REQUESTED, incoming.getStatus());

        // Bob's opt 1 on the call is pushed back to the caller as RINGING.
        bob.call(Club9Call.ChatCallReq.newBuilder().setId(call.getId()).setOpt(1).build());
        assertEquals(CallCenter.STATUS_RINGING,
                ann.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class).getStatus());
        // the caller cannot answer its own call
        assertFalse(ann.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(call.getId()).setOpt(3).build())
                .getMessageObject().unpack(Club9Call.ChatCallRsp.class).getCode() == 0);
        // The same opt 3 from the callee is accepted, as call() asserts code 0.
        bob.call(Club9Call.ChatCallReq.newBuilder().setId(call.getId()).setOpt(3).build());

        // a third caller finds bob busy
        assertEquals(CallCenter.STATUS_BUSY,
                cat.call(Club9Call.ChatCallReq.newBuilder().setOpt(0).setToUid(2).build()).getStatus());

        // Opt 6 with a 30-second duration ends the call; afterwards uid 2 is no longer busy.
        Club9Call.ChatCall ended = ann.call(Club9Call.ChatCallReq.newBuilder().setId(call.getId()).setOpt(6).setDuration(30).build());
        assertEquals(CallCenter.STATUS_ENDED, ended.getStatus());
        assertFalse(server.calls.isBusy(2));

        // each party rates an ended call once
        Club9Call.RateCallReq rating = Club9Call.RateCallReq.newBuilder().setCallId(call.getId()).setRating(5).build();
        // The first rating by bob gives code 0 and the identical second one is refused.
        assertEquals(0, bob.request(3, 305, rating).getMessageObject().unpack(com.auvchat.proto.base.AuvCommon.CommonRsp.class).getCode());
        assertNotEquals(0, bob.request(3, 305, rating).getMessageObject().unpack(com.auvchat.proto.base.AuvCommon.CommonRsp.class).getCode());
    }

    /** An app connection through the app's TcpClient, collecting what the server sends. */
    public static class Client implements TcpListener {
        /**
         * Each Client owns one TcpClient connection, set up in the constructor.
         */
        private final TcpClient tcp = new TcpClient();
        /**
         * onPacket fills this queue and await drains it; a blocking queue lets await wait up to 5
         * seconds for the next message.
         */
        private final LinkedBlockingQueue<AuvMessage.Message> received = new LinkedBlockingQueue<>();
        /**
         * Pre-incremented in send, so the first message sent carries seqno 2.
         */
        private int seqNo = 1;

        public Client(int port) throws Exception {
            tcp.setListener(this);
            // The address is built as a SocketUrl from host and port JSON pointing at loopback,
            // then wrapped in a TcpAddress.
            SocketUrl url = new Gson().fromJson("{\"host\":\"127.0.0.1\",\"port\":" + port + "}", SocketUrl.class);
            tcp.connect(List.of(new TcpAddress(url)));
        }

        public AuvMessage.Message auth(String session) throws Exception {
            // Auth is category 0, type 4, with the given session and a fixed sig.
            return request(0, 4, AuvAuth.AuthReq.newBuilder().setSession(session).setSig("sig").build());
        }

        AuvSync.SyncRsp sync(AuvSync.SyncType type, long lastKey) throws Exception {
            // Sync is category 1, type 700; a lastKey of 0 asks for everything that has not been
            // confirmed.
            return request(1, 700, AuvSync.Sync.newBuilder().setType(type).setLastKey(lastKey).build())
                    .getMessageObject().unpack(AuvSync.SyncRsp.class);
        }

        Club9Call.ChatCall call(Club9Call.ChatCallReq req) throws Exception {
            Club9Call.ChatCallRsp rsp = request(3, 300, req).getMessageObject().unpack(Club9Call.ChatCallRsp.class);
            // The response's msg becomes the failure text when the code is not 0.
            assertEquals(rsp.getMsg(), 0, rsp.getCode());
            return rsp.getCall();
        }

        int send(int cate, int type, Message payload) throws Exception {
            AuvMessage.Message.Builder msg = AuvMessage.Message.newBuilder()
                    .setMessageCate(cate).setMessageType(type).setSeqno(++seqNo);
            // With no payload, messageObject stays unset, which is how the ping in the first test
            // is sent.
            if (payload != null) {
                msg.setMessageObject(Any.pack(payload));
            }
            TcpPacket packet = new TcpPacket();
            packet.message = msg.build();
            tcp.send(packet);
            // Returns the seqno just used, so request can match the reply to it.
            return seqNo;
        }

        public AuvMessage.Message request(int cate, int type, Message payload) throws Exception {
            int sent = send(cate, type, payload);
            // Matching the seqno as well keeps a push of the same category and type from being
            // taken as the reply.
            return await(m -> m.getSeqno() == sent && m.getMessageCate() == cate && m.getMessageType() == type);
        }

        public AuvMessage.Message awaitPush(int cate, int type) throws Exception {
            return await(m -> m.getMessageCate() == cate && m.getMessageType() == type);
        }

        /**
         * Each poll waits up to 5 seconds; a message that fails the test is discarded, so the loop
         * ends only on a match or after 5 silent seconds.
         */
        private AuvMessage.Message await(java.util.function.Predicate<AuvMessage.Message> wanted) throws Exception {
            while (true) {
                AuvMessage.Message m = received.poll(5, TimeUnit.SECONDS);
                assertNotNull("nothing arrived", m);
                if (wanted.test(m)) {
                    return m;
                }
            }
        }

        /**
         * Open, error and close are ignored, so a dropped connection only shows as "nothing
         * arrived" after the wait.
         */
        @Override public void onOpen(TcpClient client) { }

        @Override public void onPacket(BasePacket packet) {
            received.add(((TcpPacket) packet).message);
        }

        @Override public void onError(Exception error) { }

        @Override public void onClose() { }
    }
}
