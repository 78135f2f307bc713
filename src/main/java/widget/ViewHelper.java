/*
 * Lifts a layout's content above the soft keyboard.
 */
package widget;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    /** The keyboard's height becomes the view's bottom padding; 0 when the keyboard closes. */
    public static void applyKeyboardHeight(View view, int keyboardHeight) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), Math.max(0, keyboardHeight));
    }
}
