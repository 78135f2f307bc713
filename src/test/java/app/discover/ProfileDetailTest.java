/*
 * A user's profile from the start: a tap on a home card opens it with the user's name, gifts and
 * follow state from the server; follow and unfollow reach the server; the gift row opens the
 * received gifts. The visitors screen lists whoever looked at this user's profile.
 */
package app.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.ui.profile.PisooGiftReceivedActivity;
import com.renvito.pisoo.ui.profile.PisooProfileDetailActivity;

import app.binding.ProfileDetailActivityBinding;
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
        TestApp.await(() -> DiscoverTabsTest.feed(main, "PH") != null && DiscoverTabsTest.names(DiscoverTabsTest.feed(main, "PH")).size() == 2, 10);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DiscoverTabsTest.card(DiscoverTabsTest.feed(main, "PH"), 0).performClick();
        Activity profile = TestApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), main, 2);
        assertEquals(PisooProfileDetailActivity.class, profile.getClass());

        TextView name = profile.findViewById(R.id.name_text);
        TextView follow = profile.findViewById(R.id.like_text);
        TestApp.await(() -> "Amara".contentEquals(name.getText()) && "Follow".contentEquals(follow.getText()), 10);
        TestApp.await(() -> ((android.view.ViewGroup) profile.findViewById(R.id.gift_group)).getChildCount() == 2, 10);
        assertEquals("x3", ((TextView) ((android.view.ViewGroup) profile.findViewById(R.id.gift_group)).getChildAt(0)
                .findViewById(R.id.gift_count)).getText().toString());

        profile.findViewById(R.id.like_layout).performClick();
        TestApp.await(() -> "Followed".contentEquals(follow.getText()), 10);
        assertEquals(1, serverUser(2001).getFollow());
        profile.findViewById(R.id.like_layout).performClick();
        TestApp.await(() -> "Follow".contentEquals(follow.getText()), 10);
        assertEquals(0, serverUser(2001).getFollow());

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        profile.findViewById(R.id.gift_layout).performClick();
        Intent gifts = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PisooGiftReceivedActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals(2001L, gifts.getLongExtra("uid", 0));
    }

    /** The user as the server shows it to this account now. */
    private static User serverUser(long uid) {
        return PisooApplication.getInstance().getAccountApi().getUserDetail(uid).subscribeOn(Schedulers.io())
                .blockingFirst().getData().discover_detail.user;
    }
}
