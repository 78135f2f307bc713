/*
 * Builds BaseActivity with Robolectric to follow isForeground across pause and destroy, to see
 * disposables end with the activity, and to send permission answers to registered callbacks. It
 * also binds AdapterBase holders directly to check which row gets marked.
 */
package com.renvito.base.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.AdapterBase;
import app.base.ChatBoxEvents;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** BaseActivity's front state, subscriptions and permission answers; AdapterBase's selection. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * The AppCompat theme is set on the instance before any lifecycle step, so onCreate already
     * runs under it.
     */
    private static ActivityController<BaseActivity> build() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller;
    }

    @Test
    public void isFrontOnlyWhileResumedAndSubscriptionsEndWithTheActivity() {
        // setup runs create, start, resume and visible, so the activity is in front.
        ActivityController<BaseActivity> controller = build().setup();
        BaseActivity activity = controller.get();
        assertTrue(activity.isForeground());
        Disposable subscription = Disposables.empty();
        activity.addDisposable(subscription);

        controller.pause();
        assertFalse(activity.isForeground());
        // Pausing ends the front state but leaves added subscriptions running.
        assertFalse(subscription.isDisposed());

        controller.stop().destroy();
        // After stop and destroy, the subscription collected by addDisposable is disposed.
        assertTrue(subscription.isDisposed());
    }

    @Test
    public void aPermissionAnswerReachesTheCallbackOfItsRequestOnce() {
        BaseActivity activity = build().setup().get();
        List<int[]> answers = new ArrayList<>();
        // The callback is tied to request code 7.
        activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 7, (p, r) -> answers.add(r));
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        // An answer under code 8 matches no request and is dropped.
        activity.onRequestPermissionsResult(8, new String[]{"android.permission.CAMERA"}, granted);
        assertTrue(answers.isEmpty());
        activity.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, granted);
        // A second answer for code 7 finds no callback left, so answers holds a single entry, the
        // granted array.
        activity.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, granted);
        assertEquals(1, answers.size());
        assertArrayEquals(granted, answers.get(0));
    }

    @Test
    public void onlyTheSelectedRowIsMarkedSelected() {
        BaseActivity activity = build().setup().get();
        // Three rows, and each holder wraps a bare View with an empty bind.
        AdapterBase adapter = new AdapterBase() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new ChatBoxEvents(new View(activity)) {
                    @Override
                    public void bind(int position) {
                    }
                };
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        FrameLayout parent = new FrameLayout(activity);
        // Holders are created and bound by hand, with no RecyclerView attached.
        ChatBoxEvents first = (ChatBoxEvents) adapter.onCreateViewHolder(parent, 0);
        ChatBoxEvents second = (ChatBoxEvents) adapter.onCreateViewHolder(parent, 0);
        // Row 1 is selected, then rows 0 and 1 are bound. Only the holder bound at position 1 gets
        // its item view marked selected.
        adapter.setSelectedPosition(1);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        assertFalse(first.itemView.isSelected());
        assertTrue(second.itemView.isSelected());
    }
}
