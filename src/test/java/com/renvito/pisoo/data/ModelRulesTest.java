/*
 * Checks the decisions the data models make for the screens, without a server. The areas covered
 * are: which coupon counts as an offered or usable call card, when config hides chat prices and
 * how it matches region codes, and when a call has ended and what media it has. Also covered are a
 * user's VIP window, display name and numeric ucode, gift paging, transaction labels, orientation
 * degrees, sync lists split by chat box, sign-in focus, client info JSON, and a chat box kept
 * through a Parcel. Each test builds a model in memory, sets fields directly and asserts on the
 * derived value, with Robolectric supplying Build, Bundle, Parcel and resources.
 */
package com.renvito.pisoo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvito.base.model.ClientInfo;

import com.renvito.pisoo.data.event.PisooEventAppScreenOrientation.Degree;
import com.renvito.pisoo.socket.model.SnapSyncDone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the models carry: what the screens decide from them. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /**
     * Sets only the fields the card rules read; judging by the assertions below, an expire time of
     * 0 counts as not expired.
     */
    private static Coupon coupon(long id, int type, int status, long expireTime) {
        Coupon coupon = new Coupon();
        coupon.id = id;
        coupon.type = type;
        coupon.status = status;
        coupon.expire_time = expireTime;
        return coupon;
    }

    @Test
    public void experienceCardsAreOfferedUnclaimedAndUsedClaimed() {
        long past = System.currentTimeMillis() - 1000;
        CouponResp resp = new CouponResp();
        // Coupon 1 is another type, 2 is unclaimed but expired a second ago, 3 is claimed and also
        // expired, and 4 is an unclaimed card with expire time 0. Only 4 passes, so it is the one
        // offered.
        resp.coupons = Arrays.asList(coupon(1, 2, 0, 0), coupon(2, Coupon.TYPE_CHAT_CALL_CARD, 0, past),
                coupon(3, Coupon.TYPE_CHAT_CALL_CARD, 1, past), coupon(4, Coupon.TYPE_CHAT_CALL_CARD, 0, 0));
        assertEquals("other types and expired cards are passed over", 4, resp.availableExperienceCard().id);
        assertFalse("a claimed card that expired gives no free call", resp.hasChatCallExperienceCard());

        // A single claimed card that has not expired makes a free call available, but it is not
        // offered again.
        resp.coupons = Collections.singletonList(coupon(5, Coupon.TYPE_CHAT_CALL_CARD, 1, 0));
        assertTrue(resp.hasChatCallExperienceCard());
        assertNull("a claimed card is not offered again", resp.availableExperienceCard());
        // A response whose coupon list was never set yields null instead of throwing.
        assertNull(new CouponResp().availableExperienceCard());
    }

    @Test
    public void configHidesPricesInAuditAndMatchesStoreRegions() {
        ConfigRsp config = new ConfigRsp();
        // Outside audit, a price of 60 is shown and a price of 0 is not.
        assertTrue(config.showUserChatPrice(60));
        assertFalse(config.showUserChatPrice(0));
        config.app_audit = true;
        assertTrue(config.isAppAudit());
        // With app_audit on, even the price of 60 that showed before is hidden.
        assertFalse(config.showUserChatPrice(60));

        ConfigRsp.Extensions extensions = new ConfigRsp.Extensions();
        // With no region codes set, no region matches.
        assertFalse(extensions.hasNgc("IN"));
        // The lowercase "in" in the list matches the query "IN", so the comparison ignores case;
        // "US" is absent and does not match.
        extensions.ngc_region_codes = Arrays.asList("in", "ID");
        assertTrue(extensions.hasNgc("IN"));
        assertFalse(extensions.hasNgc("US"));
    }

    @Test
    public void callEndsOnItsClosingStatusesAndKnowsItsMedia() {
        ChatCall call = new ChatCall(7);
        // Statuses 0, 2 and 3 leave the call open, while 5, 6, 7 and 9 end it; other values are
        // not checked here.
        for (int status : new int[]{0, 2, 3}) {
            call.setStatus(status);
            assertFalse("status " + status, call.isEnd());
        }
        for (int status : new int[]{5, 6, 7, 9}) {
            call.setStatus(status);
            assertTrue("status " + status, call.isEnd());
        }
        call.media = ChatCall.MEDIA_AUDIO;
        assertTrue(call.isVoiceCall());
        assertFalse(call.hasVideo());
        // Media is a bit set: audio alone gives no video, while audio with the video bit set does.
        call.media = ChatCall.MEDIA_AUDIO | ChatCall.MEDIA_VIDEO;
        assertTrue(call.hasVideo());
        assertFalse("only an induced video call plays by itself", call.aivCall());
        // Setting is_induce on this video call turns aivCall on.
        call.is_induce = true;
        assertTrue(call.aivCall());
    }

    @Test
    public void userIsVipUntilExpiryAndShowsTheNameGivenToIt() {
        User user = new User();
        assertFalse(user.isVip());
        // isVip compares the expiry with the clock: a minute ahead counts, a millisecond behind
        // does not, and a new user with no expiry is not VIP.
        user.setVipExpireTime(System.currentTimeMillis() + 60_000);
        assertTrue(user.isVip());
        user.setVipExpireTime(System.currentTimeMillis() - 1);
        assertFalse(user.isVip());

        user.setNick_name("nick");
        assertEquals("nick", user.getDisplayNameOrNickName());
        // Once a display name is set, it takes priority over the nick name.
        user.setDisplay_name("friend");
        assertEquals("friend", user.getDisplayNameOrNickName());

        // Spaces are trimmed before parsing, so " 1234 " gives 1234. A code that is not a number,
        // such as "A12", gives 0 instead of throwing.
        user.setUcode(" 1234 ");
        assertEquals(1234, user.getUcodeInt());
        user.setUcode("A12");
        assertEquals(0, user.getUcodeInt());
    }

    @Test
    public void giftsArePagedAndTransactionsLabelled() {
        GiftType type = new GiftType();
        // A type whose gift list is null has zero pages.
        assertEquals(0, type.getPageCount());
        type.gifts = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            type.gifts.add(new Gift());
        }
        // Seventeen gifts make 3 pages whose last holds one gift, so the page size is 8: pages 0
        // and 1 are full, and page 2 holds only gift 16.
        assertEquals(3, type.getPageCount());
        assertEquals(GiftType.PAGE_SIZE, type.getPageData(1).size());
        assertSame(type.gifts.get(16), type.getPageData(2).get(0));
        assertEquals(1, type.getPageData(2).size());

        // Key 1 reads its "Recharge" label through the context's resources; an unknown key such as
        // 999 gives null.
        assertEquals("Recharge", TransactionType.getValueByKey(RuntimeEnvironment.getApplication(), 1));
        assertNull(TransactionType.getValueByKey(RuntimeEnvironment.getApplication(), 999));

        // Degree.get wraps angles: -90 maps to 270, and 360 maps back to 0.
        assertEquals(Degree.DEGREE_90, Degree.get(90));
        assertEquals(Degree.DEGREE_270, Degree.get(-90));
        assertEquals(Degree.DEGREE_0, Degree.get(360));
    }

    @Test
    public void syncListsAreSplitByChatBoxAndSignInFocusesTheFirstOpenDay() {
        Snap mine = new Snap();
        mine.setChatbox_id(1);
        Snap other = new Snap();
        other.setChatbox_id(2);
        List<Snap> both = Arrays.asList(mine, other);
        // The same two-snap list is passed for all three lists; each getter filters it by the chat
        // box id it is given.
        SnapSyncDone done = new SnapSyncDone(both, both, both);
        assertEquals(Collections.singletonList(mine), done.getAddList(1));
        assertEquals(Collections.singletonList(other), done.getDeleteList(2));

        SignInListData signIn = new SignInListData();
        // With no item list the focus is 0.
        assertEquals(0, signIn.focusIndex());
        SignInItem signed = new SignInItem();
        signed.signed = true;
        signIn.item_list = Arrays.asList(signed, new SignInItem(), new SignInItem());
        // The focus lands on the first unsigned day, index 1, after one signed day.
        assertEquals(1, signIn.focusIndex());
        signIn.item_list = Arrays.asList(signed, signed);
        // With both days signed, the focus is 1, the last index, and does not run past the end of
        // the list.
        assertEquals(1, signIn.focusIndex());
    }

    @Test
    public void clientInfoNamesThisAppAndCarriesWhatIsSetOnIt() {
        // The channel is taken as given, while the package and system come from the running build
        // that Robolectric provides.
        ClientInfo info = ClientInfo.getClientInfo("googleplay");
        assertEquals("com.renvito.pisoo", info.getAppPackage());
        assertEquals("Android " + Build.VERSION.RELEASE, info.getSystem());
        // Changing the device id after building checks that toJson writes the current value.
        info.setDevice_id("com.renvito.pisoo" + info.getDevice_id());
        info.setAd_info("{}");
        JsonObject json = JsonParser.parseString(info.toJson()).getAsJsonObject();
        assertEquals("googleplay", json.get("channel").getAsString());
        assertEquals(info.getDevice_id(), json.get("device_id").getAsString());
        // ad_info travels as a JSON string, not as a nested object.
        assertEquals("{}", json.get("ad_info").getAsString());
    }

    @Test
    public void aChatBoxInABundleKeepsItsUsers() {
        // a box read from the database carries its users; here they come from JSON
        ChatBox box = new Gson().fromJson("{\"id\":7,\"users\":[{\"uid\":1},{\"uid\":2}]}", ChatBox.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CHAT_BOX", box);
        // The bundle goes through a real Parcel: it is written, the read position is rewound to 0
        // and a new bundle is created. The ChatBox class loader is set on the new bundle so
        // getParcelable can find the class.
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        read.setClassLoader(ChatBox.class.getClassLoader());
        ChatBox back = read.getParcelable("CHAT_BOX");
        assertEquals(7, back.getId());
        // Getting uid 2 back for uid 1 shows that the users list from the JSON survived the
        // parcel.
        assertEquals(2, back.getSingleUser(1).getUid());
    }
}
