/*
 * A unit the TCP connection reads or writes; TcpPacket is the one kind the socket carries.
 */
package com.renvito.pisoo.socket.tcp;

public abstract class BasePacket {
}
