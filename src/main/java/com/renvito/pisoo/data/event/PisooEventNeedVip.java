/*
 * Posted when an action needs VIP, such as a message past the free count.
 */
package com.renvito.pisoo.data.event;

public class PisooEventNeedVip {
}
