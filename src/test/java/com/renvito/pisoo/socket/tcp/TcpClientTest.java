/*
 * Drives TcpClient against a real ServerSocket on localhost and records each listener callback as
 * a string in a queue, so a test can check both which events happened and their order. Each
 * connection gets two addresses: port 1 first, then the server's own port, and the tests go on
 * only once the server accepts. Frames both ways are a four-byte length followed by the protobuf
 * message bytes. The two tests separate the end a server drop causes, reported as error, from the
 * end close() causes, reported once as close.
 */
package com.renvito.pisoo.socket.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.auvchat.proto.base.AuvMessage;
import com.google.gson.Gson;
import com.renvito.http.model.SocketUrl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Framing and the two ways a connection ends, which decide whether SocketManager reconnects. */
public class TcpClientTest {
    /**
     * Filled by the listener callbacks and read with timed polls, which wait for events that may
     * arrive from another thread.
     */
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();

    private TcpClient connect(ServerSocket server) throws Exception {
        TcpClient client = new TcpClient();
        client.setListener(new TcpListener() {
            @Override public void onOpen(TcpClient c) { events.add("open"); }
            @Override public void onPacket(BasePacket p) { events.add("packet " + ((TcpPacket) p).message.getSeqno()); }
            @Override public void onError(Exception e) { events.add("error"); }
            @Override public void onClose() { events.add("close"); }
        });
        // Port 1 comes first in the address list, and the server's real port follows it.
        SocketUrl down = new Gson().fromJson("{\"host\":\"127.0.0.1\",\"port\":1}", SocketUrl.class);
        SocketUrl up = new Gson().fromJson("{\"host\":\"127.0.0.1\",\"port\":" + server.getLocalPort() + "}", SocketUrl.class);
        client.connect(List.of(new TcpAddress(down), new TcpAddress(up)));
        return client;
    }

    @Test
    public void framesGoBothWaysAndAServerDropIsAnError() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            TcpClient client = connect(server);
            Socket peer = server.accept();
            TcpPacket packet = new TcpPacket();
            packet.message = AuvMessage.Message.newBuilder().setMessageCate(3).setSeqno(7).build();
            client.send(packet);
            DataInputStream in = new DataInputStream(peer.getInputStream());
            // readInt reads the four-byte big-endian length prefix, then readFully reads exactly
            // that many message bytes.
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            assertEquals(7, AuvMessage.Message.parseFrom(body).getSeqno());

            DataOutputStream out = new DataOutputStream(peer.getOutputStream());
            // The same bytes are echoed back in the same framing, so the packet the client
            // receives must carry sequence number 7.
            out.writeInt(body.length);
            out.write(body);
            out.flush();
            // Closing the peer straight after the frame ends the stream under the client, which
            // reports error rather than close.
            peer.close();
            assertEquals("open", events.poll(5, TimeUnit.SECONDS));
            assertEquals("packet 7", events.poll(5, TimeUnit.SECONDS));
            assertEquals("error", events.poll(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void closeIsHeardBeforeItReturnsAndOnlyOnce() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            TcpClient client = connect(server);
            server.accept();
            // The first close returns true, and its close event is already queued when it returns,
            // as the immediate copy of the queue shows.
            assertTrue(client.close());
            assertEquals(List.of("open", "close"), List.copyOf(events));
            // A second close returns false, and after 200 ms no further event has arrived, so
            // close is reported only once.
            assertFalse(client.close());
            Thread.sleep(200);
            assertEquals(2, events.size());
        }
    }
}
