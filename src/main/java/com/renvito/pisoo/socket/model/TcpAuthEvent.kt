/*
 * Posted when a request found the socket not authenticated, to start an auth.
 */
package com.renvito.pisoo.socket.model

class TcpAuthEvent
