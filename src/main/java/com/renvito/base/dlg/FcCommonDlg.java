/*
 * Dialog base without a title: subclasses set their own content, or a caller hands in content
 * with a callback that binds it when the dialog is created and releases it when it is dismissed.
 */
package com.renvito.base.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class FcCommonDlg extends Dialog {
    /** Binds views given with setContent(View, ...) and releases them on dismiss. */
    public interface ContentCallback {
        void onBind(Dialog dialog);

        void onRelease(Dialog dialog);
    }

    /** Binds a layout given with setContent(int, ...) and hears of the dismiss. */
    public interface DialogBinder {
        void bind(Dialog dialog);

        void onDismiss(Dialog dialog);
    }

    private ContentCallback contentCallback;
    private DialogBinder binder;

    public FcCommonDlg(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public FcCommonDlg setContent(View view, ContentCallback callback) {
        setContentView(view);
        contentCallback = callback;
        return this;
    }

    public FcCommonDlg setContent(int layoutRes, DialogBinder dialogBinder) {
        setContentView(layoutRes);
        binder = dialogBinder;
        return this;
    }

    /** Finishes the setup: a centred window on a clear background. */
    public FcCommonDlg build() {
        initDialog();
        return this;
    }

    /**
     * A clear background, dimming what is behind; the size stays the one the dialog set (a floating
     * dialog wraps its content unless it asks for more, as the sign-in sheet does).
     */
    protected void initDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentCallback != null) {
            contentCallback.onBind(this);
        }
        if (binder != null) {
            binder.bind(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (contentCallback != null) {
            contentCallback.onRelease(this);
        }
        if (binder != null) {
            binder.onDismiss(this);
        }
    }

    protected int dpToPx(float dp) {
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }
}
