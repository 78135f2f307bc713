/*
 * One tab of the gift panel: its gifts, laid out PAGE_SIZE to a page.
 */
package com.renvito.pisoo.data;

import java.util.ArrayList;
import java.util.List;

public class GiftType {

    public java.util.List<Gift> gifts;

    public java.util.List<Gift> getGifts() {
        return gifts;
    }

    public static final int PAGE_SIZE = 8;

    /** The gifts, empty when there are none. */
    public List<Gift> getGiftList() {
        return gifts == null ? new ArrayList<Gift>() : gifts;
    }

    public int getPageCount() {
        int count = getGiftList().size();
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** The gifts of one page; the last page may hold fewer. */
    public List<Gift> getPageData(int page) {
        List<Gift> all = getGiftList();
        int from = Math.min(page * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        return new ArrayList<>(all.subList(from, to));
    }
}
