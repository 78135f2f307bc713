/*
 * Runs one call from start to finish against the test servers, then checks what the call records
 * screen lists. The app logs in as one user and a second client logs in as the peer. Navigating to
 * the peer starts the phone call screen, the peer waits for the pushed call and replies with its
 * id, and the app user hangs up once the connect timer shows and two seconds have passed. The test
 * then opens the Me tab and its call records, lays out the list so its first row exists, and
 * checks that row's nickname, its duration and the profile it opens.
 */
package com.renvito.pisoo.ui.call;

import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.auvchat.proto.club9.Club9Call;
import com.renvito.pisoo.R;
import com.renvito.pisoo.UserNavigator;
import com.renvito.pisoo.data.User;
import com.renvito.pisoo.ui.profile.PisooCallRecordsActivity;
import com.renvito.pisoo.ui.profile.PisooProfileDetailActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.TestApp;

/** A call made through the stand-in shows in the Me tab's call records with its duration; its row opens the other user's profile. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordsTest {

    @BeforeClass
    public static void startServers() throws Exception {
        TestApp.startServers();
    }

    /**
     * Destroys the screens this test started so they do not remain for the next test.
     */
    @After
    public void closeScreens() {
        PisooPhoneCallNotifyActivityTest.destroyScreens();
    }

    @Test
    public void answeredCallShowsInCallRecordsWithItsDuration() throws Exception {
        Activity main = PisooPhoneCallNotifyActivityTest.startApp("records-caller");
        PisooPhoneCallNotifyActivityTest.Peer peer = new PisooPhoneCallNotifyActivityTest.Peer("records-callee");
        UserNavigator.navigateToUser(main, new User(peer.login.getUser()), 1);
        Activity screen = TestApp.follow(awaitStarted(PisooPhoneCallActivity.class), main, 1);
        Club9Call.ChatCall ringing = peer.client.awaitPush(3, 301).getMessageObject().unpack(Club9Call.ChatCall.class);
        // Taken just before the peer's reply, so time measured from here is at least as long as
        // the call really lasted.
        long answered = System.currentTimeMillis();
        peer.client.request(3, 300, Club9Call.ChatCallReq.newBuilder().setId(ringing.getId()).setOpt(3).build());
        TextView time = screen.findViewById(R.id.video_connect_time);
        // Waits until the connect timer shows text and two seconds have passed, so the recorded
        // duration should be at least 2.
        await(() -> time.getText().length() > 0 && System.currentTimeMillis() - answered >= 2000, 10);
        screen.findViewById(R.id.hang_up).performClick();
        await(() -> peer.stateOrNull(ringing.getId()).getStatus() == 9, 10);
        // An upper bound in whole seconds, truncated: for example 3.4 s from the reply to the seen
        // end gives 3.
        long longest = (System.currentTimeMillis() - answered) / 1000;

        main.findViewById(R.id.profile_bar).performClick();
        await(() -> main.findViewById(R.id.call_records_layout) != null, 10);
        // Clears earlier started intents so the next one found comes from this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.call_records_layout).performClick();
        Activity records = TestApp.follow(awaitStarted(PisooCallRecordsActivity.class), main, 2);
        // The list is taken to be the first child of the records screen's content frame.
        RecyclerView list = (RecyclerView) ((ViewGroup) records.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> list.getAdapter().getItemCount() == 1, 10);
        // Measured and laid out by hand at 1080x1920 so the adapter binds row 0;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(peer.nick, ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
        String duration = ((TextView) row.findViewById(R.id.duration_text)).getText().toString();
        // The duration reads as mm:ss, and substring(3) keeps the seconds. For example "00:03"
        // gives 3, which must lie between 2 and the bound measured above.
        int seconds = Integer.parseInt(duration.substring(3));
        assertTrue(duration, duration.startsWith("00:") && seconds >= 2 && seconds <= longest);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.findViewById(R.id.click_area).performClick();
        // Tapping the row's click area should start the profile screen with the peer's uid as the
        // "uid" extra.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PisooProfileDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(peer.uid, profile.getLongExtra("uid", 0));
    }
}
