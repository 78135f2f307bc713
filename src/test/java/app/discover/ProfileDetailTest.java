/*
 * A user's profile from the start: a tap on a home card opens it with the user's name, gifts and
 * follow state from the server; follow and unfollow reach the server; the gift row opens the
 * received gifts, the chat button a first conversation and the call button the call screen. The visitors screen lists whoever looked at this user's profile.
 */
package app.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import com.renvito.http.model.CommonLoginData;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.ui.call.PisooPhoneCallActivity;
import com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest;
import com.renvito.pisoo.ui.chat.PisooPrivateChatActivity;
import com.renvito.pisoo.ui.profile.PisooGiftReceivedActivity;
import com.renvito.pisoo.ui.profile.PisooProfileDetailActivity;
import com.renvito.pisoo.ui.profile.PisooUserVisitorsActivity;

import app.call2.PisooPrefs;
import app.net.ApiClient;
import com.renvito.pisoo.greendao.SnapDao;
import data.chatcache.ChatBoxCache;
import io.reactivex.schedulers.Schedulers;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void cardOpensTheProfileWhoseFollowAndGiftRowsWork() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        // Waits until the "PH" feed exists and holds 20 names, so card 0 is a loaded card before
        // it is tapped.
        TestApp.await(() -> DiscoverTabsTest.feed(main, "PH") != null && DiscoverTabsTest.names(DiscoverTabsTest.feed(main, "PH")).size() == 20, 10);
        // Robolectric keeps started intents in a queue; emptying it first makes the next pop the
        // intent this card tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DiscoverTabsTest.card(DiscoverTabsTest.feed(main, "PH"), 0).performClick();
        // follow turns the popped intent into a running screen, whose class is then checked to be
        // the profile detail.
        Activity profile = TestApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), main, 2);
        assertEquals(PisooProfileDetailActivity.class, profile.getClass());

        TextView name = profile.findViewById(R.id.name_text);
        TextView follow = profile.findViewById(R.id.like_text);
        // Both texts come from the server's user: the name must read "Amara" and the follow label
        // must read "Follow", showing that this account does not yet follow the user.
        TestApp.await(() -> "Amara".contentEquals(name.getText()) && "Follow".contentEquals(follow.getText()), 10);
        // Two gifts from the server become two child views of the gift row; the first one's count
        // reads "x3".
        TestApp.await(() -> ((android.view.ViewGroup) profile.findViewById(R.id.gift_group)).getChildCount() == 2, 10);
        assertEquals("x3", ((TextView) ((android.view.ViewGroup) profile.findViewById(R.id.gift_group)).getChildAt(0)
                .findViewById(R.id.gift_count)).getText().toString());

        // The same layout toggles. The first tap follows, and the label and the server's follow
        // flag become "Followed" and 1; the second tap unfollows, back to "Follow" and 0. Each
        // server check runs only after the label has changed.
        profile.findViewById(R.id.like_layout).performClick();
        TestApp.await(() -> "Followed".contentEquals(follow.getText()), 10);
        // User 2001 is the user behind card 0, as the gift screen's uid extra below also shows.
        assertEquals(1, serverUser(2001).getFollow());
        profile.findViewById(R.id.like_layout).performClick();
        TestApp.await(() -> "Follow".contentEquals(follow.getText()), 10);
        assertEquals(0, serverUser(2001).getFollow());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        profile.findViewById(R.id.gift_layout).performClick();
        Intent gifts = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PisooGiftReceivedActivity.class.getName(), gifts.getComponent().getClassName());
        // The default of 0 makes a missing uid extra fail this check, since the expected value is
        // 2001.
        assertEquals(2001L, gifts.getLongExtra("uid", 0));

        // a first chat: the chat button opens the conversation with this user, and a text sent there
        // is stored by the server (frames only as the clock moves: the chat screen's hearts float on)
        ShadowChoreographer.setPaused(true);
        profile.findViewById(R.id.chat_to).performClick();
        // awaitStarted waits for the chat screen to be started from the profile, and follow then
        // brings that screen up.
        Activity chat = TestApp.follow(PisooPhoneCallNotifyActivityTest.awaitStarted(PisooPrivateChatActivity.class), profile, 2);
        ((TextView) chat.findViewById(R.id.edit_input)).setText("hello Amara");
        chat.findViewById(R.id.send_msg).performClick();
        // Counts rows in the local chat cache with this exact text and send status 0; exactly one
        // must appear before the wait runs out. A duplicate row would fail the check just as a
        // missing one would.
        PisooPhoneCallNotifyActivityTest.await(() -> ChatBoxCache.getInstance().getSession().getSnapDao().queryBuilder()
                .where(SnapDao.Properties.Text_content.eq("hello Amara"), SnapDao.Properties.Snap_send_status.eq(0)).count() == 1, 10);

        // the microphone refused: the call button asks once, and no call screen and no new ask follow
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Overlay drawing is reported as allowed and the microphone as refused, and the ask that
        // follows must name exactly RECORD_AUDIO.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        profile.findViewById(R.id.call_view).performClick();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked);
        // Feeds the permission ask's answer back to the profile screen as a denial of
        // RECORD_AUDIO, the way the system would return it.
        shadowOf(profile).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        // The queue was emptied before the tap and the ask was then popped, so null here means the
        // denial started nothing further.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the call button calls as a card's does, once the call permissions are held
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        // With both permissions held, this tap must start the call screen directly, with no
        // permission ask in between.
        profile.findViewById(R.id.call_view).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PisooPhoneCallActivity.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void visitorsScreenListsWhoLookedAtThisProfileAndOpensTheirs() throws Exception {
        Activity main = TestApp.startApp();
        // The uid of the account the app is logged in as; this is the profile the visitor will
        // look at.
        long me = PisooApplication.getInstance().getUid();
        // another user looks at this user's profile
        CommonLoginData visitor = PisooApplication.getInstance().getAccountApi()
                .loginDevice("{\"device_id\":\"visitor-1\"}").subscribeOn(Schedulers.io()).blockingFirst().getData();
        ApiClient client = PisooApplication.getInstance().getRetrofitClient();
        // While the visitor's credentials are set, the detail request below counts as the visitor
        // viewing this user's profile.
        client.setCredentials(visitor.getSecret(), visitor.getSession());
        try {
            PisooApplication.getInstance().getAccountApi().getUserDetail(me).subscribeOn(Schedulers.io()).blockingFirst();
        } finally {
            // The finally block always restores this account's own credentials from prefs, so the
            // rest of the test acts as the app's user even if the view request throws.
            client.setCredentials(PisooPrefs.getSecretKey(), PisooPrefs.getSession());
        }

        // Opens the visitors screen from main and brings it up as a running screen.
        Activity visitors = TestApp.follow(new Intent(main, PisooUserVisitorsActivity.class), main, 3);
        RecyclerView list = visitors.findViewById(R.id.visitor_list);
        // Waits until the adapter holds exactly one visitor, the account made above.
        TestApp.await(() -> list.getAdapter().getItemCount() == 1, 10);
        // A RecyclerView creates its row holders only during layout, so the list is measured and
        // laid out at a fixed size before row 0 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row's nickname must match the visitor's own nickname from its login data.
        assertEquals(visitor.getUser().getNick_name(), ((TextView) row.findViewById(R.id.nickname)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PisooProfileDetailActivity.class.getName(), profile.getComponent().getClassName());
        // Tapping the row opens the profile detail screen for the visitor's uid; a missing extra
        // gives 0 and fails the check.
        assertEquals(visitor.getUser().getUid(), profile.getLongExtra("uid", 0));
    }

    /** The user as the server shows it to this account now. */
    private static User serverUser(long uid) {
        return PisooApplication.getInstance().getAccountApi().getUserDetail(uid).subscribeOn(Schedulers.io())
                .blockingFirst().getData().discover_detail.user;
    }
}
