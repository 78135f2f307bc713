/*
 * Posted when an in-app web page has closed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventH5Close {
}
