/*
 * The stand-in server's calls. It keeps each call's state and relays every change to both
 * parties (category 3, type 301), following the opt rules in club9_call.proto: only the callee
 * rings, answers, refuses or says busy, only the caller cancels, either ends a call. A callee who
 * is away or in another call makes a new call busy (status 5), the answer to the caller's request. Random match pairs the first two
 * users waiting and pushes the new call to both (type 309), each with the user it is matched with
 * (nick and avatar from the HTTP side). A call carries the callee's coins from the HTTP side
 * (balance) and, unless the caller names one, the chat box of the two users as its chat_id (where
 * gifts in the call are sent); a callee's opt 7 is a refusal (status 6) when those coins pay the price, else the end
 * for want of coins (9, bye_reason 7). An answered call that ends leaves its record in the chat box,
 * and each party can rate the call once after it ended; the rating is kept. Every call that is over
 * is kept in both users' call records (StubServer.recordCall).
 */
package stubserver.socket;

import com.auvchat.proto.club9.Club9Call;

import stubserver.StubServer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class CallCenter {
    static final int STATUS_REQUESTED = 0;
    static final int STATUS_RINGING = 1;
    static final int STATUS_ANSWERED = 2;
    static final int STATUS_BUSY = 5;
    static final int STATUS_REFUSED = 6;
    static final int STATUS_CANCELED = 7;
    static final int STATUS_ENDED = 9;
    static final int BYE_NO_COINS = 7;
    /** Coins a minute the stand-in asks for every call */
    static final long CHAT_PRICE = 60;

    private final SocketServer server;
    private long lastCallId = 5000;
    private final Map<Long, Club9Call.ChatCall> callsById = new HashMap<>();
    /** uid -> the call the user is in, while it has not ended */
    private final Map<Long, Long> activeCall = new HashMap<>();
    private final Deque<Long> waiting = new ArrayDeque<>();
    /** "callId:uid" -> the rating that party gave */
    private final Map<String, Club9Call.RateCallReq> ratings = new HashMap<>();
    /** call id -> when it was answered, for the length of the call records and the chat's record */
    private final Map<Long, Long> answeredAt = new HashMap<>();
    /** The tags a finished call's record offers for its rating (id, word) */
    static final String RATING_TAGS = "[{\"id\":1,\"tag\":\"Friendly\"},{\"id\":2,\"tag\":\"Fun to talk to\"},"
            + "{\"id\":3,\"tag\":\"Good video\"},{\"id\":4,\"tag\":\"Bad connection\"}]";

    CallCenter(SocketServer server) {
        this.server = server;
    }

    synchronized boolean isBusy(long uid) {
        return activeCall.containsKey(uid);
    }

    synchronized Club9Call.ChatCallRsp chatCall(long uid, Club9Call.ChatCallReq req) {
        if (req.getOpt() == 0) {
            return request(uid, req);
        }
        Club9Call.ChatCall call = callsById.get(req.getId());
        if (call == null || (call.getFrom() != uid && call.getTo() != uid)) {
            return failed("no such call");
        }
        boolean callee = call.getTo() == uid;
        boolean open = call.getStatus() <= STATUS_RINGING;
        Club9Call.ChatCall.Builder next = call.toBuilder();
        switch (req.getOpt()) {
            case 9:
                return Club9Call.ChatCallRsp.newBuilder().setCode(SocketServer.CODE_OK).setCall(call).build();
            case 1:
                if (!callee || call.getStatus() != STATUS_REQUESTED) return failed("cannot ring");
                next.setStatus(STATUS_RINGING);
                break;
            case 2:
                if (!callee || !open) return failed("cannot say busy");
                next.setStatus(STATUS_BUSY);
                break;
            case 3:
                if (!callee || !open) return failed("cannot answer");
                next.setStatus(STATUS_ANSWERED).setSubscriberId(req.getSubscriberId());
                answeredAt.put(call.getId(), System.currentTimeMillis());
                break;
            case 4:
                if (!callee || !open) return failed("cannot refuse");
                next.setStatus(STATUS_REFUSED);
                break;
            case 5:
                if (callee || !open) return failed("cannot cancel");
                next.setStatus(STATUS_CANCELED);
                break;
            case 6:
                if (call.getStatus() != STATUS_ANSWERED) return failed("not in a call");
                next.setStatus(STATUS_ENDED).setByeReason(req.getRejectReason()).setDuration(req.getDuration());
                break;
            case 7:
                if (!callee || !open) return failed("cannot refuse");
                // a callee whose coins pay the price refuses, as does the promotional screen (which gives
                // a reason); one without them is ended for want of coins
                if (req.getRejectReason() != 0 || StubServer.coinsOf(uid) >= call.getChatPrice()) {
                    next.setStatus(STATUS_REFUSED);
                } else {
                    next.setStatus(STATUS_ENDED).setByeReason(BYE_NO_COINS);
                }
                break;
            default:
                return failed("unknown opt " + req.getOpt());
        }
        Club9Call.ChatCallRsp rsp = changed(uid, next.build());
        if (req.getOpt() == 6) {
            postRecord(rsp.getCall());
        }
        return rsp;
    }

    private Club9Call.ChatCallRsp request(long uid, Club9Call.ChatCallReq req) {
        long to = req.getToUid();
        if (to == 0 || to == uid) {
            return failed("no one to call");
        }
        if (activeCall.containsKey(uid)) {
            return failed("already in a call");
        }
        boolean reachable = server.isOnline(to) && !activeCall.containsKey(to);
        long chatId = req.getChatId() != 0 ? req.getChatId() : server.chats.boxOf(uid, to);
        Club9Call.ChatCall call = Club9Call.ChatCall.newBuilder().setId(++lastCallId).setChatId(chatId)
                .setFrom(uid).setTo(to).setMedia(req.getMedia()).setChatPrice(CHAT_PRICE).setBalance(StubServer.coinsOf(to))
                .setStatus(reachable ? STATUS_REQUESTED : STATUS_BUSY)
                .setCreateTime(System.currentTimeMillis()).build();
        callsById.put(call.getId(), call);
        if (!reachable) {
            record(call);
            return Club9Call.ChatCallRsp.newBuilder().setCode(SocketServer.CODE_OK).setCall(call).build();
        }
        activeCall.put(uid, call.getId());
        activeCall.put(to, call.getId());
        server.push(to, 3, 301, call);
        return Club9Call.ChatCallRsp.newBuilder().setCode(SocketServer.CODE_OK).setCall(call).build();
    }

    /** Stores the new state, frees both users once it is over and tells both parties. */
    private Club9Call.ChatCallRsp changed(long uid, Club9Call.ChatCall call) {
        callsById.put(call.getId(), call);
        if (call.getStatus() > STATUS_ANSWERED) {
            activeCall.remove(call.getFrom(), call.getId());
            activeCall.remove(call.getTo(), call.getId());
            record(call);
        }
        server.push(call.getFrom(), 3, 301, call);
        server.push(call.getTo(), 3, 301, call);
        return Club9Call.ChatCallRsp.newBuilder().setCode(SocketServer.CODE_OK).setCall(call).build();
    }

    synchronized Club9Call.CheckCallRsp checkCall(long toUid) {
        return Club9Call.CheckCallRsp.newBuilder().setCode(SocketServer.CODE_OK).setChatPrice(CHAT_PRICE)
                .setOnline(server.isOnline(toUid)).setBusy(activeCall.containsKey(toUid)).build();
    }

    /**
     * An induced call: a promotional video call (is_induce, source_type 2) from an online host who
     * is free to a user who is online and free, pushed to the user; null when either is not.
     */
    synchronized Club9Call.ChatCall induce(long host, long to) {
        if (host == to || !server.isOnline(host) || !server.isOnline(to) || activeCall.containsKey(host)
                || activeCall.containsKey(to)) {
            return null;
        }
        Club9Call.ChatCall call = Club9Call.ChatCall.newBuilder().setId(++lastCallId).setChatId(server.chats.boxOf(host, to))
                .setFrom(host).setTo(to).setMedia(2).setIsInduce(true).setSourceType(2).setChatPrice(CHAT_PRICE)
                .setBalance(StubServer.coinsOf(to)).setStatus(STATUS_REQUESTED).setCreateTime(System.currentTimeMillis()).build();
        callsById.put(call.getId(), call);
        activeCall.put(host, call.getId());
        activeCall.put(to, call.getId());
        server.push(to, 3, 301, call);
        return call;
    }

    /** Waits for a partner, or calls the one already waiting on the waiter's behalf. */
    synchronized Club9Call.ChatCallMatchRsp match(long uid) {
        if (activeCall.containsKey(uid)) {
            return Club9Call.ChatCallMatchRsp.newBuilder().setCode(SocketServer.CODE_FAILED).setMsg("already in a call").build();
        }
        waiting.remove(uid);
        Long partner = waiting.poll();
        while (partner != null && !server.isOnline(partner)) {
            partner = waiting.poll();
        }
        if (partner == null) {
            waiting.add(uid);
            return Club9Call.ChatCallMatchRsp.newBuilder().setCode(SocketServer.CODE_OK).setWaitCount(waiting.size()).build();
        }
        Club9Call.ChatCall call = Club9Call.ChatCall.newBuilder().setId(++lastCallId).setFrom(partner).setTo(uid)
                .setChatId(server.chats.boxOf(partner, uid))
                .setChatPrice(CHAT_PRICE).setBalance(StubServer.coinsOf(uid))
                .setStatus(STATUS_REQUESTED).setCreateTime(System.currentTimeMillis()).build();
        callsById.put(call.getId(), call);
        activeCall.put(partner, call.getId());
        activeCall.put(uid, call.getId());
        Club9Call.ChatCallMatchPSH.Builder found = Club9Call.ChatCallMatchPSH.newBuilder().setCall(call);
        server.push(partner, 3, 309, found.setMatchUser(matchUser(uid)).build());
        server.push(uid, 3, 309, found.setMatchUser(matchUser(partner)).build());
        return Club9Call.ChatCallMatchRsp.newBuilder().setCode(SocketServer.CODE_OK).setWaitCount(0).build();
    }

    /** Who a matched user is shown, from the HTTP side's profile. */
    private static Club9Call.MatchUser matchUser(long uid) {
        Map<String, Object> profile = StubServer.profileOf(uid);
        return Club9Call.MatchUser.newBuilder().setUid(uid)
                .setNickName(String.valueOf(profile.getOrDefault("nick_name", "")))
                .setAvatarUrl(String.valueOf(profile.getOrDefault("avatar_url", ""))).build();
    }

    synchronized void cancelMatch(long uid) {
        waiting.remove(uid);
    }

    /** A party of an ended call rates it once, 1 to 5. */
    synchronized com.auvchat.proto.base.AuvCommon.CommonRsp rate(long uid, Club9Call.RateCallReq req) {
        Club9Call.ChatCall call = callsById.get(req.getCallId());
        if (call == null || (call.getFrom() != uid && call.getTo() != uid) || call.getStatus() != STATUS_ENDED) {
            return SocketServer.common(SocketServer.CODE_FAILED, "no ended call of yours");
        }
        if (req.getRating() < 1 || req.getRating() > 5) {
            return SocketServer.common(SocketServer.CODE_FAILED, "rating must be 1 to 5");
        }
        if (ratings.putIfAbsent(call.getId() + ":" + uid, req) != null) {
            return SocketServer.common(SocketServer.CODE_FAILED, "already rated");
        }
        return SocketServer.common(SocketServer.CODE_OK, "");
    }

    /**
     * A call that is over goes to both users' call records on the HTTP side, lasting from the
     * callee's answer to now (0 when never answered); postRecord reads the answer time after it.
     */
    private void record(Club9Call.ChatCall call) {
        Long answered = answeredAt.get(call.getId());
        long seconds = answered == null ? 0 : (System.currentTimeMillis() - answered) / 1000;
        StubServer.recordCall(call.getFrom(), call.getTo(), call.getCreateTime(), call.getStatus(), seconds);
    }

    /**
     * An answered call that ended leaves its record in the two users' chat box: a snap of type 6
     * whose JSON (type 10) carries the call, its media, its length in seconds as measured here, the
     * coins it took (the stand-in bills no call time) and the tags to rate it with.
     */
    private void postRecord(Club9Call.ChatCall call) {
        Long answered = answeredAt.remove(call.getId());
        long seconds = answered == null ? 0 : (System.currentTimeMillis() - answered) / 1000;
        server.postCallRecord(call, "{\"type\":10,\"call_id\":" + call.getId() + ",\"media\":" + call.getMedia()
                + ",\"duration\":" + seconds + ",\"consume\":0,\"tags\":" + RATING_TAGS + "}");
    }

    /** The rating a party gave the call, or null. */
    synchronized Club9Call.RateCallReq ratingOf(long callId, long uid) {
        return ratings.get(callId + ":" + uid);
    }

    private static Club9Call.ChatCallRsp failed(String msg) {
        return Club9Call.ChatCallRsp.newBuilder().setCode(SocketServer.CODE_FAILED).setMsg(msg).build();
    }
}
