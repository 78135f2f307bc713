/*
 * Posted when the cached purchase options have been reloaded.
 */
package com.renvito.pisoo.data.event;

public class PisooEventPayOptionsCacheUpdate {
}
