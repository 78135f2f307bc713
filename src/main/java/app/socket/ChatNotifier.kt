/*
 * Online status of the users on screen. queryOnlineStatus asks the server (category 3, type 307)
 * and joins their room, so changes keep coming (type 310) until removeRoom or clearAll leaves it.
 * Every answer or change updates the application's status map and posts
 * PisooEventOnlineStatusSync.
 */
package app.socket

import app.proto.MessageFactory
import com.auvchat.proto.club9.Club9Call
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.data.OnlineStatus
import com.renvito.pisoo.data.event.PisooEventOnlineStatusSync
import com.renvito.pisoo.socket.rsp.SocketCommonObserver
import com.renvito.pisoo.socket.rsp.SocketRsp
import io.reactivex.Observable

class ChatNotifier private constructor() {
    private val statuses = LinkedHashMap<Long, OnlineStatus>()
    private val room = HashSet<Long>()

    fun queryOnlineStatus(uids: List<Long>) {
        synchronized(this) { room.addAll(uids) }
        request(307, Club9Call.OnlineStatusReq.newBuilder().addAllUids(uids).build())
            .subscribeWith(object : SocketCommonObserver() {
                override fun onSuccess(rsp: SocketRsp) {
                    val answer = rsp.getRsp(Club9Call.OnlineStatusRsp::class.java)
                    if (answer != null && answer.code == 0) {
                        update(answer.statusesList)
                    }
                }
            })
    }

    fun removeRoom(uids: List<Long>) {
        synchronized(this) { room.removeAll(uids.toSet()) }
        request(308, Club9Call.LeaveRoomReq.newBuilder().addAllUids(uids).build()).subscribe({}, {})
    }

    /** Leaves the whole room and forgets the statuses heard. */
    fun clearAll() {
        val left = synchronized(this) {
            statuses.clear()
            room.toList().also { room.clear() }
        }
        if (left.isNotEmpty()) {
            removeRoom(left)
        }
    }

    /** Takes statuses from an answer or a pushed change. */
    fun update(changed: List<Club9Call.OnlineStatus>) {
        val all = synchronized(this) {
            for (s in changed) {
                statuses[s.uid] = OnlineStatus().apply {
                    uid = s.uid
                    online = s.online
                    on_call = s.onCall
                }
            }
            ArrayList(statuses.values)
        }
        PisooApplication.getInstance().updateOnlineStatuses(all)
        PisooApplication.getEventBus().post(PisooEventOnlineStatusSync())
    }

    @Suppress("UNCHECKED_CAST")
    private fun request(type: Int, payload: com.google.protobuf.Message): Observable<SocketRsp> =
        SocketMessages.sendRequest(MessageFactory.create(3, type, payload)) as Observable<SocketRsp>

    companion object companion {
        @JvmField
        val instance = ChatNotifier()

        fun getInstance(): ChatNotifier = instance
    }
}
