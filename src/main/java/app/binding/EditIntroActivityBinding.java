/*
 * Binds the edit intro screen: a text input and a toolbar with back, save and title views, all
 * under a ConstraintLayout top view. The one-argument inflate passes no parent and does not
 * attach, so the caller must place getRoot into a hierarchy itself. The three-argument form and
 * bind follow the same rule as the other bindings: every child is required, and the first one
 * absent causes an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditIntroActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBack;

    @NonNull
    public final TextView toolbarSave;

    @NonNull
    public final TextView toolbarTitle;

    private EditIntroActivityBinding(@NonNull ConstraintLayout root, @NonNull EditText inputView,
            @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack,
            @NonNull TextView toolbarSave, @NonNull TextView toolbarTitle) {
        this.root = root;
        this.inputView = inputView;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarSave = toolbarSave;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditIntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater creates no LayoutParams for the top view, so the
        // width and height attributes on the layout's top element are not kept.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditIntroActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own top view, which bind needs, rather than
        // parent.
        View root = inflater.inflate(R.layout.pisoo_layout_activity_edit_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditIntroActivityBinding bind(@NonNull View rootView) {
        // Looks up every child view by ID and fails on the first one missing.
        int id;
        missingId: {
            // Lookups run from input_view through the toolbar and its three children, and id
            // tracks each one. For example, if only the save view is absent, the message ends in
            // id/toolbar_save.
            id = R.id.input_view;
            EditText inputView = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The cast is to the AppCompat Toolbar, so the layout must use that class and not
            // android.widget.Toolbar, or a ClassCastException follows.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.toolbar_save;
            TextView toolbarSave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarSave == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Reached only after all five children were found. The top element must be a
            // ConstraintLayout for the cast to succeed.
            return new EditIntroActivityBinding((ConstraintLayout) rootView, inputView, toolbar,
                    toolbarBack, toolbarSave, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
