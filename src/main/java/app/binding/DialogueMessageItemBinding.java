/*
 * Binds the views of one dialogue message list row, so code that fills the row does not repeat
 * lookups. inflate creates the row from its layout, adds it to a parent when asked, and passes its
 * top view to bind. bind resolves ten children in a fixed order and stops at the first that is
 * absent, reporting it by resource name, so a returned binding always has every field set. Three
 * members are plain View, so callers can use only View methods on them unless they cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogueMessageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View backgroundMask;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FCHeadImageView head;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView onlineView;

    @NonNull
    public final View systemNotifyDivider;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView time;

    @NonNull
    public final View touchCover;

    @NonNull
    public final TextView unreadNumber;

    private DialogueMessageItemBinding(@NonNull ConstraintLayout root,
            @NonNull View backgroundMask, @NonNull ConstraintLayout contentLayout,
            @NonNull FCHeadImageView head, @NonNull TextView name, @NonNull ImageView onlineView,
            @NonNull View systemNotifyDivider, @NonNull TextView text, @NonNull TextView time,
            @NonNull View touchCover, @NonNull TextView unreadNumber) {
        this.root = root;
        this.backgroundMask = backgroundMask;
        this.contentLayout = contentLayout;
        this.head = head;
        this.name = name;
        this.onlineView = onlineView;
        this.systemNotifyDivider = systemNotifyDivider;
        this.text = text;
        this.time = time;
        this.touchCover = touchCover;
        this.unreadNumber = unreadNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogueMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the row itself rather than parent. Attaching is left to the
        // addView below, so bind always receives the row.
        View root = inflater.inflate(R.layout.pisoo_layout_list_item_dialogue_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogueMessageItemBinding bind(@NonNull View rootView) {
        // Looks up every child view by ID and fails on the first one missing.
        int id;
        missingId: {
            // Each lookup first updates id, so the failure branch reports exactly the view that
            // was null. For example, with only text absent, six lookups pass and id holds
            // R.id.text at the break.
            id = R.id.background_mask;
            // background_mask, system_notify_divider and touch_cover are kept as plain View, so
            // these three lookups apply no cast.
            View backgroundMask = ViewBindings.findChildViewById(rootView, id);
            if (backgroundMask == null) {
                break missingId;
            }

            // The layout ID is content_lay while the field is contentLayout, so searching the
            // layout for the field name finds nothing.
            id = R.id.content_lay;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.head;
            // If the layout declares some other class under head, the cast to FCHeadImageView
            // throws ClassCastException instead of taking the null branch.
            FCHeadImageView head = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.online_view;
            ImageView onlineView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (onlineView == null) {
                break missingId;
            }

            id = R.id.system_notify_divider;
            View systemNotifyDivider = ViewBindings.findChildViewById(rootView, id);
            if (systemNotifyDivider == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.touch_cover;
            View touchCover = ViewBindings.findChildViewById(rootView, id);
            if (touchCover == null) {
                break missingId;
            }

            id = R.id.unread_number;
            TextView unreadNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (unreadNumber == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded. The row's top element must be a
            // ConstraintLayout or the cast throws.
            return new DialogueMessageItemBinding((ConstraintLayout) rootView, backgroundMask,
                    contentLayout, head, name, onlineView, systemNotifyDivider, text, time,
                    touchCover, unreadNumber);
        }
        // The name is looked up only on failure, so a successful bind does no string work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
