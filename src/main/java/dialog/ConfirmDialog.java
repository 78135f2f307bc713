/*
 * A message with a confirm button and, unless hidden, a cancel button. Confirm runs its listener
 * only (the caller dismisses when its work allows); cancel runs its listener, or dismisses when
 * none is set.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The whole layout is built in code, with no layout file. Listeners are read only at click time,
 * so they can be set before or after the dialog is shown.
 */
public class ConfirmDialog extends Dialog {
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    /**
     * A null confirm listener makes a confirm tap do nothing, and the dialog stays open.
     */
    private View.OnClickListener confirmListener;
    /**
     * A null cancel listener makes a cancel tap dismiss the dialog. Once one is set, the listener
     * must dismiss the dialog itself.
     */
    private View.OnClickListener cancelListener;

    public ConfirmDialog(Context context) {
        super(context);
        // This must run before setContentView further down. Android throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // The padding is 20dp in pixels. A density of 2.0 gives 40px, used on all four sides and
        // above the button row.
        int pad = Math.round(20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * density);
        root.setBackground(bg);

        messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, pad, 0, 0);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        // Width 0 with weight 1 splits the row evenly between the two buttons. When cancel is
        // GONE, confirm takes the full width.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(cancelButton, half);
        // The copy gives the confirm button its own params object with the same width, height and
        // weight.
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(half));
        root.addView(buttons);

        // Confirm never dismisses the dialog. The caller calls dismissDialog when its work is
        // done.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
        // A cancel listener replaces the default dismiss, so that listener decides whether the
        // dialog closes.
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            } else {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the rounded white background show, without
            // the default window frame behind it.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /** The views are built in the constructor; kept for callers that set up before showing. */
    public void initViews() {
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * This is the same as setConfirmText, as is setButtonText below.
     */
    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setButtonText(String text) {
        setConfirmText(text);
    }

    /** Leaves the confirm button alone. */
    public void showSingleButton() {
        // GONE removes cancel from the layout entirely, so confirm's weight fills the row.
        cancelButton.setVisibility(View.GONE);
    }

    public void hideCancel() {
        showSingleButton();
    }

    /**
     * Each call replaces the previous listener, and the last one set wins. The four alias setters
     * below all store here.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setConfirmClickListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setConfirmClickListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setConfirmClickListener(listener);
    }

    public void setPositiveClick(View.OnClickListener listener) {
        setConfirmClickListener(listener);
    }

    /**
     * Passing null restores the dismiss-on-cancel behaviour.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setCancelClickListener(listener);
    }

    public void dismissDialog() {
        dismiss();
    }
}
