/*
 * The prompt dialogs' label font and toast.
 */
package app.util;

import android.widget.TextView;

import app.text.NumberFormatter;

public final class PromptHelper {
    private PromptHelper() {
    }

    /**
     * Gives the label the medium sans-serif typeface, through the same helper that the number
     * labels use.
     */
    public static void applyFont(TextView view) {
        NumberFormatter.applyFont(view);
    }

    /**
     * The toast is shown through ToastUtils, so empty text is skipped and a call from a background
     * thread is posted to the main thread.
     */
    public static void showToast(int stringRes) {
        ToastUtils.showToast(stringRes);
    }
}
