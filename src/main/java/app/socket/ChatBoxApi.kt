/*
 * The chat requests the app sends on the socket (category 2): create and delete a snap, remove
 * chat boxes from the list and clear one, and ask for the chat box with a user. Each answer comes back as a SocketRsp.
 */
package app.socket

import app.proto.MessageFactory
import com.auvchat.proto.im.AuvSnap
import com.google.protobuf.Message
import com.renvito.pisoo.data.Snap
import com.renvito.pisoo.socket.rsp.SocketRsp
import io.reactivex.Observable

object ChatBoxApi {

    /** Answered by a CreateSnapRsp with the server's id for the snap. */
    fun createSnap(snap: Snap): Observable<SocketRsp> =
        request(200, AuvSnap.CreateSnapReq.newBuilder().setSnap(SyncHandler.toProto(snap)).build())

    fun deleteSnap(snapId: Long): Observable<SocketRsp> =
        request(201, AuvSnap.DeleteSnapReq.newBuilder().setSnapId(snapId).build())

    fun removeChatBoxes(chatBoxIds: List<Long>): Observable<SocketRsp> =
        request(202, AuvSnap.RemoveChatBoxesReq.newBuilder().addAllChatboxIds(chatBoxIds).build())

    fun clearChatBox(chatBoxId: Long): Observable<SocketRsp> =
        request(203, AuvSnap.ClearChatBoxReq.newBuilder().setChatboxId(chatBoxId).build())

    /** Answered by a ChatBoxWithRsp with the chat box shared with uid, made when there is none. */
    fun chatBoxWith(uid: Long): Observable<SocketRsp> =
        request(204, AuvSnap.ChatBoxWithReq.newBuilder().setUid(uid).build())

    @Suppress("UNCHECKED_CAST")
    private fun request(type: Int, payload: Message): Observable<SocketRsp> =
        SocketMessages.sendRequest(MessageFactory.create(2, type, payload)) as Observable<SocketRsp>
}
