/*
 * The call requests the app sends on the socket (category 3): call, ring, answer, refuse, cancel,
 * end and status (ChatCallReq with its opt, see club9_call.proto), price check, random match,
 * rating and the online anchors. Each answer comes back as a SocketRsp.
 */
package app.socket

import app.proto.MessageFactory
import com.auvchat.proto.club9.Club9Call
import com.google.protobuf.Message
import com.renvito.pisoo.socket.rsp.SocketRsp
import io.reactivex.Observable

object CallApi {

    fun sendChatCallReq(id: Long, chatId: Long, media: Int, opt: Int, subscriberId: Long, quality: Int = 0): Observable<SocketRsp> =
        request(300, Club9Call.ChatCallReq.newBuilder().setId(id).setChatId(chatId).setMedia(media).setOpt(opt)
            .setSubscriberId(subscriberId).setQuality(quality).build())

    /** A new call to toUid (the caller is the authenticated user). */
    fun sendChatCall(uid: Long, toUid: Long, callType: Int, opt: Int, chatId: Long): Observable<SocketRsp> =
        request(300, Club9Call.ChatCallReq.newBuilder().setToUid(toUid).setMedia(callType).setOpt(opt)
            .setChatId(chatId).build())

    fun sendCallRequest(id: Long, chatId: Long, type: Int, opt: Int, rejectReason: Int, duration: Int): Observable<SocketRsp> =
        request(300, Club9Call.ChatCallReq.newBuilder().setId(id).setChatId(chatId).setMedia(type).setOpt(opt)
            .setRejectReason(rejectReason).setDuration(duration).build())

    /** Asks for the call as it stands; status is the opt that does so (9). */
    fun sendCallStatus(id: Long, chatId: Long, media: Int, status: Int, subscriberId: Long): Observable<SocketRsp> =
        sendChatCallReq(id, chatId, media, status, subscriberId)

    fun checkCall(toUid: Long): Observable<SocketRsp> =
        request(302, Club9Call.CheckCallReq.newBuilder().setToUid(toUid).build())

    fun requestMatch(type: Int): Observable<SocketRsp> =
        request(303, Club9Call.ChatCallMatchReq.newBuilder().setType(type).build())

    fun cancelMatch(): Observable<SocketRsp> =
        request(304, Club9Call.CancelMatchReq.getDefaultInstance())

    fun rateCall(callId: Long, snapId: Long, rating: Int, tagIds: List<Int>): Observable<SocketRsp> =
        request(305, Club9Call.RateCallReq.newBuilder().setCallId(callId).setSnapId(snapId).setRating(rating)
            .addAllTagIds(tagIds).build())

    fun getOnlineAnchors(uid: Long): Observable<SocketRsp> =
        request(306, Club9Call.GetOnlineAnchorsReq.newBuilder().setUid(uid).build())

    @Suppress("UNCHECKED_CAST")
    private fun request(type: Int, payload: Message): Observable<SocketRsp> =
        SocketMessages.sendRequest(MessageFactory.create(3, type, payload)) as Observable<SocketRsp>
}
