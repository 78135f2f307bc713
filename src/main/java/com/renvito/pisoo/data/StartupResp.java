/*
 * The answer to the app-start report. Reaches the app only as the payload type of its API call; no
 * caller reads its members yet.
 */
package com.renvito.pisoo.data;

public class StartupResp {
}
