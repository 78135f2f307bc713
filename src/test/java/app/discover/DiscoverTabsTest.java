/*
 * The home tab from the start: the first region's feed lists the users the stand-in seeds for it, a
 * tap on another region's title loads that region's feed while the main screen stays on home, a
 * VIP-only region shows its hint and sends a card tap, or a tap on the hint's button, to the
 * membership screen, and the liked tab lists the users this account follows on the server; the
 * feed's banner row turns to each banner and stays on it, and a tap runs that banner's click.
 */
package app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renvito.pisoo.ui.call.PisooPhoneCallNotifyActivityTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import app.call.ExperienceCardDialog;

import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.PisooMainActivity;
import com.renvito.pisoo.base.H5PageAc;
import com.renvito.pisoo.data.DiscoverData;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.lottery.LotteryFloatTest;
import com.renvito.pisoo.ui.profile.GetMemberShipDialogActivity;
import com.renvito.pisoo.ui.promotion.PisooPromptRechargeActivity;

import home.ui.DiscoverAdapter;
import io.reactivex.schedulers.Schedulers;
import stubserver.TestApp;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTabsTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestApp.startServers();
    }

    @Test
    public void regionTabsAndLikedTabListTheServersUsers() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        RegionTabsFragment regions = find(main.getSupportFragmentManager(), RegionTabsFragment.class);
        TestApp.await(() -> feed(main, "PH") != null && names(feed(main, "PH")).size() == 20, 10);
        assertEquals(List.of("Amara", "Bianca"), names(feed(main, "PH")).subList(0, 2));
        // An open region's card goes to the user's profile, not to the membership screen.
        shadowOf(main).getNextStartedActivity();
        card(feed(main, "PH"), 0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertTrue(opened == null || !opened.getComponent().getClassName().equals(GetMemberShipDialogActivity.class.getName()));

        title(regions, "Brazil").performClick();
        TestApp.await(() -> feed(main, "BR") != null && names(feed(main, "BR")).size() == 2, 10);
        assertEquals(List.of("Carla", "Dalia"), names(feed(main, "BR")));
        assertEquals(1, regions.getBinding().viewPager.getCurrentItem());
        // the chosen title wears the gradient, the others the plain background
        assertEquals(R.drawable.pisoo_dra_gradient_conners18dp_ff1eee_ff592e,
                shadowOf(title(regions, "Brazil").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.pisoo_dra_corners18dp_f7f7fa_20p,
                shadowOf(title(regions, "Colombia").getBackground()).getCreatedFromResId());
        assertEquals(0, main.getBinding().mainViewPager.getCurrentItem());
        assertEquals(View.GONE, regions.getBinding().canVipLay.getVisibility());

        // Colombia is VIP-only: the hint shows and a card opens the membership screen.
        title(regions, "Colombia").performClick();
        assertEquals(View.VISIBLE, regions.getBinding().canVipLay.getVisibility());
        TestApp.await(() -> feed(main, "CO") != null && names(feed(main, "CO")).size() == 1, 10);
        card(feed(main, "CO"), 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GetMemberShipDialogActivity.class.getName(), next.getComponent().getClassName());
        // The hint's own button, laid out, takes a finger's tap: no float lies over it.
        TestApp.follow(null, main, 2);
        LotteryFloatTest.tap(main, regions.getBinding().canVipBtn);
        assertEquals(GetMemberShipDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The liked tab lists whom this account follows on the server.
        PisooApplication.getInstance().getAccountApi().follow(2003L).subscribeOn(Schedulers.io()).blockingFirst();
        TabSwitchFragment host = find(main.getSupportFragmentManager(), TabSwitchFragment.class);
        host.getBinding().indicatorLiked.performClick();
        TestApp.await(() -> liked(main) != null && names(liked(main)).contains("Carla"), 10);
    }

    @Test
    public void dragUpLoadsTheNextPage() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        TestApp.await(() -> feed(main, "PH") != null && names(feed(main, "PH")).size() == 20, 10);
        dragUp(feed(main, "PH").getBinding().refreshLayout, feed(main, "PH").getBinding().recyclerView);
        TestApp.await(() -> names(feed(main, "PH")).size() == 25, 10);
        // that was the last page: no further page is asked for, a further drag ends its footer,
        // and a pull still refreshes from page one
        assertEquals(-1, feed(main, "PH").getPage());
        TestApp.follow(null, main, 5);
        dragUp(feed(main, "PH").getBinding().refreshLayout, feed(main, "PH").getBinding().recyclerView);
        TestApp.follow(null, main, 5);
        assertEquals(RefreshState.None, feed(main, "PH").getBinding().refreshLayout.getState());
        drag(feed(main, "PH").getBinding().refreshLayout, feed(main, "PH").getBinding().recyclerView, 0, 0.2f, 40);
        TestApp.await(() -> feed(main, "PH").getPage() == 2, 10);

        // the liked tab pages the same way through the 25 followed users
        for (long uid = 2001; uid <= 2025; uid++) {
            PisooApplication.getInstance().getAccountApi().follow(uid).subscribeOn(Schedulers.io()).blockingFirst();
        }
        find(main.getSupportFragmentManager(), TabSwitchFragment.class).getBinding().indicatorLiked.performClick();
        TestApp.await(() -> liked(main) != null && names(liked(main)).size() == 20, 10);
        dragUp(liked(main).getBinding().refreshLayout, liked(main).getBinding().recyclerView);
        TestApp.await(() -> names(liked(main)).size() == 25, 10);
        // past the last page load-more is off: a further drag loads nothing
        TestApp.follow(null, main, 5);
        dragUp(liked(main).getBinding().refreshLayout, liked(main).getBinding().recyclerView);
        TestApp.follow(null, main, 5);
        assertEquals(RefreshState.None, liked(main).getBinding().refreshLayout.getState());
        assertEquals(25, names(liked(main)).size());
    }

    @Test
    public void pullDuringALoadMoreShowsPageOneAgain() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        TestApp.await(() -> feed(main, "PH") != null && names(feed(main, "PH")).size() == 20, 10);
        DiscoverFragment ph = feed(main, "PH");
        List<String> first = names(ph);
        // the user pulls to refresh at once while page 2 is loading (the layout takes no pull while
        // it loads, so the pull goes to the feed's refresh): the list shows page one, not page 2
        ph.getBinding().refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                ph.handleRefresh();
            }
        });
        dragUp(ph.getBinding().refreshLayout, ph.getBinding().recyclerView);
        TestApp.await(() -> !ph.getLoading(), 10);
        assertEquals(first, names(ph));
        assertEquals(2, ph.getPage());
    }

    @Test
    public void bannerOpensRechargeAndTheFreeCallCardClaimedOnTheWayBackShowsTheBadge() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        // the match tab has loaded the coupons: no claimed card yet, no badge
        main.getBinding().feedBar.performClick();
        TestApp.await(() -> main.findViewById(R.id.view_experience_card) != null && CouponManager.getCouponResp() != null, 10);
        assertEquals(View.GONE, main.findViewById(R.id.view_experience_card).getVisibility());
        main.getBinding().homeBar.performClick();

        // the new account lives in the seed's first region, PH, so PH's feed carries the banners
        TestApp.await(() -> feed(main, "PH") != null && feed(main, "PH").mAdapter.getItemCount() == 21, 10);
        View row = card(feed(main, "PH"), 1);
        ViewPager pager = row.findViewById(R.id.view_pager);
        assertEquals(4, ((ViewGroup) row.findViewById(R.id.indicator_container)).getChildCount());
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        shadowOf(main).getNextStartedActivity();
        page.findViewById(R.id.click_area).performClick();
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(PisooPromptRechargeActivity.class.getName(), recharge.getComponent().getClassName());

        // leaving the recharge screen, main resumes with its tabs and offers the free-call card,
        // claimed as it shows; the screen's endless animations would never let the looper idle, so
        // frames run only as the clock moves, and the waits move it (a laid-out window holds back
        // what is posted until its next frame)
        ShadowChoreographer.setPaused(true);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        TestApp.follow(recharge, main, 5).finish();
        Method resume = Activity.class.getDeclaredMethod("performResume", boolean.class, String.class);
        resume.setAccessible(true);
        resume.invoke(main, false, "back from recharge");
        await(() -> ShadowDialog.getLatestDialog() instanceof ExperienceCardDialog, 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // the claim reloads the coupons, and the match tab shows the claimed card's badge
        main.getBinding().feedBar.performClick();
        await(() -> main.findViewById(R.id.view_experience_card) != null
                && main.findViewById(R.id.view_experience_card).getVisibility() == View.VISIBLE, 20);
    }

    @Test
    public void bannerRowTurnsToTheNextBannerAndStaysThereForATap() throws Exception {
        PisooMainActivity main = (PisooMainActivity) TestApp.startApp();
        TestApp.await(() -> feed(main, "PH") != null && feed(main, "PH").mAdapter.getItemCount() == 21, 10);
        RecyclerView list = feed(main, "PH").getBinding().recyclerView;
        frames(main, 5);
        ViewPager pager = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_pager);
        // 5 s after it shows, the row turns by itself to banner 2 and stays there through the
        // frames that follow
        TestApp.await(() -> pager.getCurrentItem() == 1, 10);
        frames(main, 40);
        assertEquals(1, pager.getCurrentItem());
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // a tap runs the shown banner's click: a web address opens in the app's web page, a scheme
        // address that names no screen of the app as well, an empty one does nothing
        LotteryFloatTest.tap(main, pager);
        assertEquals("h5/vip.html", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        swipe(main, pager);
        frames(main, 40);
        assertEquals(2, pager.getCurrentItem());
        LotteryFloatTest.tap(main, pager);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(H5PageAc.class.getName(), web.getComponent().getClassName());
        assertEquals("h5/invite.html", web.getStringExtra("url"));
        swipe(main, pager);
        frames(main, 40);
        assertEquals(3, pager.getCurrentItem());
        LotteryFloatTest.tap(main, pager);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Frames as a screen runs them: the clock moves 16 ms and the window is drawn (a pager scrolls as it draws). */
    public static void frames(Activity screen, int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            screen.getWindow().getDecorView().draw(canvas);
        }
    }

    /** A finger that swipes the view from right to left, through the window. */
    private static void swipe(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = screen.getWindow().getDecorView();
        float x = at[0] + view.getWidth() * 0.8f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - view.getWidth() * 0.06f * i, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - view.getWidth() * 0.6f, y, 0));
    }

    /** A finger that scrolls the list to its end and pulls it up further. */
    /** A drag up from the end of the list, as a user pulls for more. */
    public static void dragUp(View layout, RecyclerView list) {
        drag(layout, list, list.getAdapter().getItemCount() - 1, 0.8f, -40);
    }

    /** From the list scrolled to position, a finger drags ten steps of step pixels from that height. */
    private static void drag(View layout, RecyclerView list, int position, float from, int step) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() * from;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + step * 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static DiscoverFragment feed(FragmentActivity main, String region) {
        for (DiscoverFragment f : findAll(main.getSupportFragmentManager(), DiscoverFragment.class)) {
            Object vo = f.requireArguments().get("region");
            if (vo != null && region.equals(((com.renvito.pisoo.data.RegionVO) vo).region_code)) {
                return f;
            }
        }
        return null;
    }

    private static LikedFragment liked(FragmentActivity main) {
        List<LikedFragment> all = findAll(main.getSupportFragmentManager(), LikedFragment.class);
        return all.isEmpty() || all.get(0).getView() == null ? null : all.get(0);
    }

    static List<String> names(Fragment f) {
        DiscoverAdapter adapter = f instanceof DiscoverFragment ? ((DiscoverFragment) f).mAdapter : ((LikedFragment) f).mAdapter;
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getItemList()) {
            if (!((DiscoverData) item).isDiscoverBanner()) {
                names.add(((DiscoverData) item).getDiscoverUser().getNick_name());
            }
        }
        return names;
    }

    /** The card the list shows for a position, laid out as on screen. */
    static View card(DiscoverFragment f, int position) {
        RecyclerView list = f.getBinding().recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static View title(RegionTabsFragment regions, String name) {
        List<View> found = new ArrayList<>();
        collect(regions.getBinding().regionIndicator, name, found);
        assertTrue(name, !found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static void collect(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        List<T> all = findAll(fm, type);
        assertTrue(type.getName(), !all.isEmpty());
        return all.get(0);
    }

    private static <T extends Fragment> List<T> findAll(FragmentManager fm, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
            if (f.isAdded()) {
                found.addAll(findAll(f.getChildFragmentManager(), type));
            }
        }
        return found;
    }
}
