/*
 * The "Me" tab from the app's start: the profile drawn from the server's user, the do-not-disturb
 * switch (turning it on asks first) stored on the server, the edit-profile entry, and the settings
 * screen's block list (a tap unblocks on the server) and log-out (which ends the session on the
 * server too); then the rule that caps the balance shown above five digits.
 */
package app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.renvito.http.model.CommonUser;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.data.UserAccount;
import com.renvito.pisoo.data.event.PisooEventProfileUserInfoChanged;

import app.call2.PisooPrefs;
import stubserver.StubServer;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void meTabShowsTheUserAndStoresDoNotDisturbOnTheServer() throws Exception {
        Activity main = TestApp.startApp();
        main.findViewById(R.id.profile_bar).performClick();
        User me = PisooApplication.getInstance().getCurrentUser();
        // Waits until the name view exists and shows the current user's nickname; shown tolerates
        // a view that has not been inflated yet.
        TestApp.await(() -> shown(main, R.id.name, me.getNick_name()), 10);
        assertEquals("ID: " + me.getUid(), text(main, R.id.ucode_view));
        assertEquals("Get VIP", text(main, R.id.vip_expired_text));
        assertEquals("0", text(main, R.id.balance_count));

        main.findViewById(R.id.disturb_switch).performClick();
        // Turning the switch on first opens a confirmation dialog; its button labelled "OK" is
        // found by searching the dialog's views.
        Dialog confirm = ShadowDialog.getLatestDialog();
        button(confirm.getWindow().getDecorView(), "OK").performClick();
        // The server's flag is awaited first and then the app's local current user, so both copies
        // must hold the on state.
        TestApp.await(() -> serverUser().getNo_disturb() == 1, 10);
        TestApp.await(() -> PisooApplication.getInstance().getCurrentUser().isNoDisturb(), 10);

        // Turning the switch off is only tapped, with no dialog answered, and the server flag must
        // then return to 0.
        main.findViewById(R.id.disturb_switch).performClick();
        TestApp.await(() -> serverUser().getNo_disturb() == 0, 10);

        main.findViewById(R.id.edit_view).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("PisooEditProfileActivity", TestApp.follow(edit, main, 2).getClass().getSimpleName());
    }

    @Test
    public void settingsUnblocksAUserAndLogsOut() throws Exception {
        Activity main = TestApp.startApp();
        // Blocks user 2001 through the API and waits for it, so the block list has exactly one
        // entry before the settings screen is opened.
        PisooApplication.getInstance().getAccountApi().block(2001, "/profile/to_black").blockingFirst();
        main.findViewById(R.id.profile_bar).performClick();
        // The settings row belongs to the profile tab, so the test waits for it to appear before
        // tapping it.
        TestApp.await(() -> main.findViewById(R.id.setting_layout) != null, 10);
        main.findViewById(R.id.setting_layout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity settings = TestApp.follow(next, main, 3);
        assertEquals("PisooSettingActivity", settings.getClass().getSimpleName());

        settings.findViewById(R.id.black_list_layout).performClick();
        Activity blocked = TestApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), settings, 3);
        RecyclerView users = blocked.findViewById(R.id.blocking_list);
        // Waits for one row on screen, which must show "Amara", the user blocked above.
        TestApp.await(() -> users.getChildCount() == 1, 20);
        assertEquals("Amara", ((TextView) users.getChildAt(0).findViewById(R.id.name)).getText().toString());
        users.getChildAt(0).findViewById(R.id.unblock).performClick();
        // Unblocking counts only once the server's first block-list page (page 1, 20 per page)
        // comes back empty.
        TestApp.await(() -> PisooApplication.getInstance().getAccountApi().userBlockList(1, 20).blockingFirst()
                .getData().records.isEmpty(), 20);

        // Keeps the session before log-out so the stub server can be asked about it afterwards.
        String session = PisooPrefs.getSession();
        settings.findViewById(R.id.log_out_layout).performClick();
        Activity front = TestApp.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), settings, 3);
        assertEquals("PisooLoginActivity", front.getClass().getSimpleName());
        // Log-out must empty the session stored in prefs, and the server must no longer map the
        // old session to any uid.
        assertEquals("", PisooPrefs.getSession());
        assertEquals(null, StubServer.uidForSession(session));
    }

    @Test
    public void balanceOfMoreThanFiveDigitsIsShownCapped() throws Exception {
        FragmentActivity main = (FragmentActivity) TestApp.startApp();
        main.findViewById(R.id.profile_bar).performClick();
        TestApp.await(() -> profile(main) != null, 20);
        ProfileFragment me = profile(main);
        // Reads a private field by reflection and waits until the fragment has set its own account
        // before that account is replaced.
        TestApp.await(() -> ReflectionHelpers.getField(me, "balanceAccount") != null, 20);
        me.setBalanceAccount(account(99999f));
        PisooApplication.getEventBus().post(new PisooEventProfileUserInfoChanged());
        // The assertion runs right after the event is posted, so it relies on the event redrawing
        // the balance before post returns. 99999 has five digits and is shown as is.
        assertEquals("99999", text(main, R.id.balance_count));
        me.setBalanceAccount(account(100000f));
        PisooApplication.getEventBus().post(new PisooEventProfileUserInfoChanged());
        // 100000 is the first value with six digits, so it is shown as "10W+" instead of the
        // number.
        assertEquals("10W+", text(main, R.id.balance_count));
    }

    /**
     * Returns the first ProfileFragment whose view exists, or null, and callers wait until a
     * fragment is found.
     */
    private static ProfileFragment profile(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment && f.getView() != null) {
                return (ProfileFragment) f;
            }
        }
        return null;
    }

    /**
     * Builds a stand-alone account of type 1 with the given amount, fed to the fragment in place
     * of the server's account.
     */
    private static UserAccount account(float amount) {
        UserAccount a = new UserAccount();
        a.type = 1;
        a.amount = amount;
        return a;
    }

    /** The user as the server has it now, asked through the app's own API. */
    private static CommonUser serverUser() {
        return PisooApplication.getInstance().getAccountApi().userInfo("/user_info").blockingFirst().getData().getUser();
    }

    private static boolean shown(Activity a, int id, String text) {
        View v = a.findViewById(id);
        return v != null && text.equals(((TextView) v).getText().toString());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text equals the given
     * text, or null if none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
