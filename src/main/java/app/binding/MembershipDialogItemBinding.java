/*
 * Binds one list item of the membership dialog: an image, a title and a description under a
 * ConstraintLayout that is both the private root and the public container field. Either inflate
 * form builds the item and passes it to bind, which looks up three children and throws for the
 * first one missing.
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

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MembershipDialogItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * An ImageView here, while the dialogue message row casts its head ID to FCHeadImageView. The
     * same head ID maps to different classes in different layouts.
     */
    @NonNull
    public final ImageView head;

    @NonNull
    public final TextView mbDesc;

    @NonNull
    public final TextView mbTitle;

    /**
     * Always the same object as root, because bind fills it from the top view instead of by ID.
     */
    @NonNull
    public final ConstraintLayout container;

    private MembershipDialogItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView head,
            @NonNull TextView mbDesc, @NonNull TextView mbTitle,
            @NonNull ConstraintLayout container) {
        this.root = root;
        this.head = head;
        this.mbDesc = mbDesc;
        this.mbTitle = mbTitle;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MembershipDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item is not attached and its top view gets no parent-supplied
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MembershipDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pisoo_layout_list_item_get_membership_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MembershipDialogItemBinding bind(@NonNull View rootView) {
        // Looks up every child view by ID and fails on the first one missing.
        int id;
        missingId: {
            // id tracks each lookup in turn. For example, if only mb_title is absent, two lookups
            // pass and the message ends in id/mb_title.
            id = R.id.head;
            ImageView head = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.mb_desc;
            TextView mbDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mbDesc == null) {
                break missingId;
            }

            id = R.id.mb_title;
            TextView mbTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mbTitle == null) {
                break missingId;
            }

            // The top view is reused rather than looked up, so only three IDs can fail. A top view
            // that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new MembershipDialogItemBinding((ConstraintLayout) rootView, head, mbDesc,
                    mbTitle, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
