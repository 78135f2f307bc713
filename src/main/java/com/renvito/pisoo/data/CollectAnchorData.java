/*
 * A cell of the discover list that opens a collection of users; no caller reads its members yet.
 */
package com.renvito.pisoo.data;

public class CollectAnchorData {
}
