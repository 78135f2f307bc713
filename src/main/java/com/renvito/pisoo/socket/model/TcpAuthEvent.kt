/*
 * Posted when a request failed because the socket is not signed in, so that it signs in again.
 */
package com.renvito.pisoo.socket.model

class TcpAuthEvent
