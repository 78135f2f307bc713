/*
 * A banner: its image and what a tap opens (type 0 a scheme url, 1 a web page or screen).
 */
package com.renvito.pisoo.data;

public class BannerDetailData {

    public String image_url;
    public int type;
    public String scheme_url;
}
