/*
 * Posted when an experience card has been claimed.
 */
package com.renvito.pisoo.data.event;

public class PisooEventExperienceCard {
}
