/*
 * The banners the discover screen shows.
 */
package com.renvito.pisoo.data;

public class ConfigsBannerResp {

    public java.util.List<BannerDetailData> bannerList;
}
