/*
 * Counts BaseApplication's onEnterForeground and onEnterBackground calls through a subclass set as
 * the test application. Plain activities are driven through start, stop and recreate with
 * Robolectric.
 */
package com.renvito.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Foreground and background tracking over the activities' start and stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationTest.TrackingApp.class)
public class BaseApplicationTest {
    /**
     * Robolectric builds a new application for each test, so both counters start at 0 every time.
     */
    public static class TrackingApp extends BaseApplication {
        int foregrounds;
        int backgrounds;

        @Override
        public void onEnterForeground() {
            foregrounds++;
        }

        @Override
        public void onEnterBackground() {
            backgrounds++;
        }
    }

    @Test
    public void movingBetweenActivitiesStaysInFrontUntilTheLastStops() {
        TrackingApp app = (TrackingApp) RuntimeEnvironment.getApplication();
        // Before any activity starts, the app counts as being in the background.
        assertFalse(BaseApplication.isAppForeground());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(BaseApplication.isAppForeground());
        assertEquals(1, app.foregrounds);

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        // The second activity has already started, so stopping the first leaves one running and
        // brings no background call.
        first.stop();
        assertTrue(BaseApplication.isForeground());
        assertEquals(0, app.backgrounds);

        second.stop();
        assertFalse(BaseApplication.isAppForeground());
        assertEquals(1, app.backgrounds);

        // Starting again after the last stop is a second trip to the front, while the background
        // count stays 1.
        second.start();
        assertEquals(2, app.foregrounds);
        assertEquals(1, app.backgrounds);
    }

    @Test
    public void aRotatedActivityIsNoTripToTheBackground() {
        TrackingApp app = (TrackingApp) RuntimeEnvironment.getApplication();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // recreate stops and destroys the first instance and starts a new one. The counts must
        // still show one foreground entry and no background one.
        activity.recreate();
        assertTrue(BaseApplication.isAppForeground());
        assertEquals(1, app.foregrounds);
        assertEquals(0, app.backgrounds);
    }
}
