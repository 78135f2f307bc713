/*
 * Holds typed references to the fragment host layout's views, so callers reach them without
 * searching by ID again. inflate builds the view tree and passes its top view to bind. bind
 * resolves the indicator container, its two text views and the ViewPager2, and returns a fully
 * populated object or throws. Every field is final and set once in the private constructor, so a
 * binding never changes after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout indicator;

    @NonNull
    public final TextView indicatorDiscover;

    @NonNull
    public final TextView indicatorLiked;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentHostBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout indicator,
            @NonNull TextView indicatorDiscover, @NonNull TextView indicatorLiked,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.indicatorDiscover = indicatorDiscover;
        this.indicatorLiked = indicatorLiked;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own top view rather than parent, and that view
        // is what bind needs. A non-null parent still supplies layout params, and attaching is
        // done separately by addView.
        View root = inflater.inflate(R.layout.pisoo_layout_fragment_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // Looks up every child view by ID and fails on the first one missing.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it still holds the ID that
            // failed. For example, if only view_pager is absent, the first three lookups pass and
            // id ends as R.id.view_pager.
            id = R.id.indicator;
            ConstraintLayout indicator = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.indicator_discover;
            TextView indicatorDiscover = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (indicatorDiscover == null) {
                break missingId;
            }

            id = R.id.indicator_liked;
            TextView indicatorLiked = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (indicatorLiked == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all four children were found. The cast throws ClassCastException
            // if the layout's top element is not a ConstraintLayout.
            return new FragmentHostBinding((ConstraintLayout) rootView, indicator,
                    indicatorDiscover, indicatorLiked, viewPager);
        }
        // getResourceName turns the numeric id into its package:id/entry name, so the message
        // names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
