/*
 * Drives ConfirmDialog and FcCommonDlg on a resumed Robolectric activity and presses their
 * buttons, which are found by their text in the dialog's window. The confirm listener runs, but
 * the dialog stays open. A cancel listener replaces the default dismiss, and without one the
 * dialog closes. hideCancel makes the cancel button GONE. FcCommonDlg calls its content callback's
 * onBind when shown and onRelease when dismissed.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renvito.base.dlg.FcCommonDlg;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Confirm and cancel paths of ConfirmDialog, and FcCommonDlg's bind and release. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so dialogs shown on it get a
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Depth-first search of the view tree that returns the first Button whose text matches, or
     * null. contentEquals is used because getText returns a CharSequence that need not be a
     * String.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((TextView) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Button button(Dialog dialog, String text) {
        // Searching from the decor view covers everything in the dialog's window, including its
        // title and button bar.
        return button(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void confirmRunsTheListenerAndLeavesDismissingToTheCaller() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        List<View> clicks = new ArrayList<>();
        dialog.setPositiveText("Go");
        dialog.setConfirmClickListener(clicks::add);
        dialog.show();
        button(dialog, "Go").performClick();
        assertEquals(1, clicks.size());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cancelRunsItsListenerOrElseDismisses() {
        ConfirmDialog withListener = new ConfirmDialog(activity);
        List<View> cancels = new ArrayList<>();
        withListener.setNegativeListener(cancels::add);
        withListener.show();
        // No negative text was set, so the button is found under the default label Cancel.
        button(withListener, "Cancel").performClick();
        assertEquals(1, cancels.size());
        assertTrue(withListener.isShowing());

        ConfirmDialog plain = new ConfirmDialog(activity);
        plain.show();
        button(plain, "Cancel").performClick();
        assertFalse(plain.isShowing());
    }

    @Test
    public void aSingleButtonDialogHidesCancel() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.hideCancel();
        dialog.show();
        // The search does not check visibility, so the hidden button is still found and its GONE
        // state can be read.
        assertEquals(View.GONE, button(dialog, "Cancel").getVisibility());
    }

    @Test
    public void contentIsBoundOnShowAndReleasedOnDismiss() {
        List<String> calls = new ArrayList<>();
        FcCommonDlg dialog = new FcCommonDlg(activity).setContent(new TextView(activity), new FcCommonDlg.ContentCallback() {
            @Override
            public void onBind(Dialog d) {
                calls.add("bind");
            }

            @Override
            public void onRelease(Dialog d) {
                calls.add("release");
            }
        }).build();
        // Building the dialog runs neither callback; binding waits for show.
        assertTrue(calls.isEmpty());
        dialog.show();
        assertEquals(List.of("bind"), calls);
        dialog.dismiss();
        assertEquals(List.of("bind", "release"), calls);
    }
}
