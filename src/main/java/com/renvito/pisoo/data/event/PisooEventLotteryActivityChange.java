/*
 * Posted when the running promotion (lottery or first charge) has changed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventLotteryActivityChange {
}
