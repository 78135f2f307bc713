/*
 * A cell of the discover grid: a user, or (TYPE_BANNER) a row of banners.
 */
package com.renvito.pisoo.data;

public class DiscoverData {

    public int type;
    public User user;
    public Feature feature;

    public static final int TYPE_USER = 1;
    public static final int TYPE_BANNER = 0;

    /**
     * Leaves feature null, so a cell holds either a user or banners, never both.
     */
    public DiscoverData(User user) {
        this.type = TYPE_USER;
        this.user = user;
    }

    /**
     * The type comes from the caller; only TYPE_BANNER (0) makes isDiscoverBanner true, and user
     * stays null here.
     */
    public DiscoverData(int type, java.util.List<BannerDetailData> bannerList) {
        this.type = type;
        this.feature = new Feature();
        this.feature.bannerList = bannerList;
    }

    public boolean isDiscoverBanner() {
        return type == TYPE_BANNER;
    }

    public User getDiscoverUser() {
        return user;
    }

    public static class Feature {
        public java.util.List<BannerDetailData> bannerList;
    }
}
