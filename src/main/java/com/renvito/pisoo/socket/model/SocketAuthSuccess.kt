/*
 * Posted when the socket has signed in: authType 1 as a guest, 2 as the user.
 */
package com.renvito.pisoo.socket.model

class SocketAuthSuccess(val authType: Int)
