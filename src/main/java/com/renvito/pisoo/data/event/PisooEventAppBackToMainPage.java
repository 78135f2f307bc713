/*
 * Asks for the main screen, on the tab at pageIndex.
 */
package com.renvito.pisoo.data.event;

public class PisooEventAppBackToMainPage {
    public int pageIndex;
}
