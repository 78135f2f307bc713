/*
 * Posted when the socket authenticated: authType 1 as a guest, 2 as a user.
 */
package com.renvito.pisoo.socket.model

class SocketAuthSuccess(val authType: Int)
