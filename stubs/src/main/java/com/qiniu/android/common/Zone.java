/*
 * Stand-in for Qiniu's upload SDK Zone (com.qiniu.android.common): the storage region. The
 * stand-in uploads to the app server instead, so a zone names nothing.
 */
package com.qiniu.android.common;

public abstract class Zone {
}
