/*
 * Wraps the ConstraintLayout root of pisoo_layout_activity_get_membership in an object with no
 * child fields. inflate builds the tree, optionally adds it to a parent, and calls bind, which
 * only checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;

/**
 * Bindings for pisoo_layout_activity_get_membership.xml.
 */
public final class GetMembershipActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private GetMembershipActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static GetMembershipActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GetMembershipActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.pisoo_layout_activity_get_membership, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GetMembershipActivityBinding bind(@NonNull View view) {
        // Without this check a null view would pass the cast and be stored as the root, because
        // casting null succeeds in Java. A non-null view that is not a ConstraintLayout throws
        // ClassCastException at the cast below.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new GetMembershipActivityBinding((ConstraintLayout) view);
    }
}
