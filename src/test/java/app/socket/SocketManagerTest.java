/*
 * Runs the app's SocketManager against the socket server from TestApp. The app logs in through
 * PisooApplication, and the other user connects as a raw SocketServerTest.Client. The test
 * instance subscribes on the app's EventBus, and its onEvent methods gather SnapSyncDone,
 * ConnectionState and ChatCall events into one list that the tests poll through await. The second
 * test redirects SocketServer.PORT_SETTING to a local ServerSocket served by
 * answerAuthAndMisnumberCalls. Its finally block restores the real server's port.
 */
package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.auvchat.proto.base.AuvAuth;
import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.club9.Club9Call;
import com.auvchat.proto.im.AuvSnap;
import com.renvito.http.model.CommonLoginData;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.ChatCall;
import com.renvito.pisoo.data.Snap;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.socket.model.SnapSyncDone;
import com.renvito.pisoo.socket.rsp.SocketRsp;
import com.renvito.pisoo.socket.tcp.TcpPacket;
import com.google.protobuf.Any;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.call2.PisooPrefs;
import data.chatcache.ChatBoxCache;

import io.reactivex.observers.TestObserver;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.TestApp;
import stubserver.socket.SocketServer;
import stubserver.socket.SocketServerTest;

/**
 * The app's SocketManager against the running stand-in: the app logs in over HTTP as the login
 * screen does, connects and authenticates; the other user is a raw TcpClient. A second test points
 * the app at a server that answers calls under another seqno, to see the request time out.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {
    private static StubServer http;
    private static SocketServer socket;
    /**
     * Event methods may append from the posting thread while the test thread streams the list. The
     * copy-on-write list lets both proceed without a ConcurrentModificationException.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        TestApp.startServers();
        http = TestApp.http;
        socket = TestApp.socket;
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The shared SocketManager instance is disconnected before its server stops.
        SocketManager.getInstance().disconnect();
        socket.stop();
    }

    @Subscribe
    public void onEvent(SnapSyncDone event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ConnectionState event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ChatCall event) {
        events.add(event);
    }

    @Test
    public void userConnectsReceivesASnapCallsAndReconnectsAfterThePingWatchdog() throws Exception {
        PisooApplication app = PisooApplication.getInstance();
        // Registers before the login, so the connection events and the sync after auth are
        // recorded.
        PisooApplication.getEventBus().register(this);
        // The other user logs in over HTTP only. Its session authenticates the raw peer, which
        // never goes through SocketManager.
        CommonLoginData other = login("other");
        SocketServerTest.Client peer = new SocketServerTest.Client(socket.getPort());
        peer.auth(other.getSession());

        CommonLoginData me = logIn("me");
        long myUid = me.getUser().getUid();
        // Both app.isInCall and the server's online state must hold before the peer sends anything
        // to this uid.
        await(() -> app.isInCall() && socket.isOnline(myUid));

        // a snap the other user sends is stored in this user's chat database and announced
        AuvSnap.Snap draft = AuvSnap.Snap.newBuilder().setLocalId(5).setType(1).setTextContent("hi").build();
        // The CreateSnapReq names this user as recipient. Its reply carries the snap id the server
        // assigned, which the checks below use to find the stored row.
        AuvSnap.CreateSnapRsp created = peer.request(2, 200,
                AuvSnap.CreateSnapReq.newBuilder().setSnap(draft).setToUid(myUid).build())
                .getMessageObject().unpack(AuvSnap.CreateSnapRsp.class);
        // the sync after auth announces too, so wait for the announcement that adds this snap
        await(() -> events.stream().anyMatch(e -> e instanceof SnapSyncDone
                && ((SnapSyncDone) e).getAddList().stream().anyMatch(s -> s.getId() == created.getSnapId())));
        // Loads the snap by that id from the chat database. A newly received snap is expected to
        // have unread 1.
        Snap stored = (Snap) ChatBoxCache.getInstance().getSession().getSnapDao().load(created.getSnapId());
        assertEquals("hi", stored.getText_content());
        assertEquals(1, stored.getUnread());

        // a call request rings the callee; the answer comes back matched by its seqno
        SocketRsp rsp = CallApi.INSTANCE.sendChatCall(myUid, other.getUser().getUid(), 1, 0, 0)
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
        // The reply's ChatCallRsp holds the call the server created. The 5-second timeout on the
        // request fails the test rather than blocking if no reply is matched.
        Club9Call.ChatCall call = rsp.getMessage().getMessageObject().unpack(Club9Call.ChatCallRsp.class).getCall();
        // awaitPush waits on the peer's connection for a message of cate 3, type 301. It must
        // carry the same call id, sent from this user.
        Club9Call.ChatCall ringing = peer.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class);
        assertEquals(call.getId(), ringing.getId());
        assertEquals(myUid, ringing.getFrom());
        // The peer answers with opt 1, and the app then posts a ChatCall event with status 1.
        peer.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(call.getId()).setOpt(1).build());
        await(() -> events.stream().anyMatch(e -> e instanceof ChatCall && ((ChatCall) e).status == 1));

        // with the last ping reply a minute old, the watchdog's next tick closes the socket, which
        // reconnects and authenticates again
        app.setChatState(-1);
        // Cleared so that only events from this point count toward the DISCONNECTED check.
        events.clear();
        // lastPingTime is static, so reflection reads and sets it with a null target.
        Field lastPingTime = SocketManager.class.getDeclaredField("lastPingTime");
        lastPingTime.setAccessible(true);
        TestApp.await(() -> {
            try {
                // Set again on each poll, since a ping reply arriving in the meantime may move the
                // field forward before the watchdog ticks.
                lastPingTime.set(null, System.currentTimeMillis() - 60000L);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            return events.stream().anyMatch(e -> e instanceof ConnectionState
                    && ((ConnectionState) e).getStatus() == ConnectionState.Status.DISCONNECTED);
        }, 15);
        // Both isInCall and isConnected must hold again before the server is asked whether the uid
        // is back online.
        await(() -> app.isInCall() && SocketManager.getInstance().isConnected());
        assertTrue(socket.isOnline(myUid));
    }

    @Test
    public void aReplyUnderAnotherSeqnoIsDroppedAndTheRequestTimesOut() throws Exception {
        SocketManager.getInstance().disconnect();
        // Starts from a closed connection, so that the next connect made by logIn goes to the port
        // set below.
        await(() -> !SocketManager.getInstance().isConnected());
        List<Integer> asked = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port, with a backlog of 1, bound to the loopback address.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(SocketServer.PORT_SETTING, String.valueOf(server.getLocalPort()));
            // The answering thread is already waiting in accept when logIn connects.
            answerAuthAndMisnumberCalls(server, asked);
            PisooApplication app = PisooApplication.getInstance();
            logIn("late");
            await(app::isInCall);

            // the answer under another seqno completes nothing; the 10-second timer fails the request
            TestObserver<SocketRsp> check = CallApi.INSTANCE.checkCall(2).test();
            // Waits up to 25, longer than the request's own timer.
            TestApp.await(() -> check.errorCount() > 0, 25);
            // Exactly one cate 3 request reached the server, so the timeout is not caused by a
            // request that never arrived.
            assertEquals(1, asked.size());
            check.assertNoValues();
            check.assertError(e -> ((SocketRequestException) e).getStatus() == SocketRequestException.Status.STATUS_TIMEOUT);
        } finally {
            // Runs even when an assertion fails, so later tests connect to the real server's port
            // again.
            SocketManager.getInstance().disconnect();
            System.setProperty(SocketServer.PORT_SETTING, String.valueOf(socket.getPort()));
        }
        await(() -> !SocketManager.getInstance().isConnected());
    }

    /** A server for one app connection: it accepts the auth and answers calls under seqno + 1000. */
    private static void answerAuthAndMisnumberCalls(ServerSocket server, List<Integer> asked) {
        Thread thread = new Thread(() -> {
            // Accepts a single connection. A reconnect would find nothing answering.
            try (Socket conn = server.accept()) {
                DataInputStream in = new DataInputStream(conn.getInputStream());
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                while (true) {
                    // The loop ends only through an IOException from the streams, caught below.
                    AuvMessage.Message msg = TcpPacket.readFrom(in).message;
                    TcpPacket answer = new TcpPacket();
                    // cate 0, type 4 is answered as an auth. The request is echoed under its own
                    // seqno with an AuthRsp of code 0 packed in.
                    if (msg.getMessageCate() == 0 && msg.getMessageType() == 4) {
                        answer.message = msg.toBuilder()
                                .setMessageObject(Any.pack(AuvAuth.AuthRsp.newBuilder().setCode(0).build())).build();
                    } else if (msg.getMessageCate() == 3) {
                        asked.add(msg.getSeqno());
                        answer.message = msg.toBuilder().setSeqno(msg.getSeqno() + 1000)
                                .setMessageObject(Any.pack(Club9Call.CheckCallRsp.newBuilder().setCode(0).build())).build();
                    } else {
                        // Any other message, such as a ping, gets no answer.
                        continue;
                    }
                    answer.writeTo(out);
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        // As a daemon thread, it cannot keep the JVM alive if its connection never closes.
        thread.setDaemon(true);
        thread.start();
    }

    /** As the login screen stores a login; onLoggedIn starts the socket, CONNECTED sends the auth. */
    private static CommonLoginData logIn(String device) {
        CommonLoginData me = login(device);
        PisooPrefs.saveUserInfo(new User(me.getUser()));
        PisooPrefs.setSession(me.getSession());
        PisooPrefs.setSecretKey(me.getSecret());
        PisooApplication.getInstance().loadUserInfo();
        // onLoggedIn runs after the user and credentials are stored in PisooPrefs and loaded.
        PisooApplication.getInstance().onLoggedIn();
        return me;
    }

    private static CommonLoginData login(String device) {
        // device becomes the raw device_id, so passing the same name logs the same device in
        // again.
        CommonLoginData data = PisooApplication.getInstance().getAccountApi()
                .loginDevice("{\"device_id\":\"" + device + "\"}").blockingFirst().getData();
        // Fails at the login itself, rather than with a NullPointerException later on.
        assertNotNull(data);
        return data;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // A shared limit of 10 for the waits that pass none. Longer waits call TestApp.await
        // directly.
        TestApp.await(condition, 10);
    }

}
