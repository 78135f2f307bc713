/*
 * One address of the socket server, an element of ConfigRsp.socket_addresses.
 */
package com.renvito.http.model;

public class SocketUrl {
    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
