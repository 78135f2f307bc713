/*
 * Gathers an icon and a text view from pisoo_layout_custom_indictor, with its LinearLayout root,
 * into one object. inflate builds the tree and calls bind. bind looks up the icon first and the
 * text second, throwing a NullPointerException that names whichever required ID is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bindings for pisoo_layout_custom_indictor.xml.
 */
public final class CustomIndicatorBinding implements ViewBinding {
    @NonNull
    public final ImageView indicatorIcon;
    @NonNull
    public final TextView indicatorText;
    /**
     * Unlike the other bindings, the root here is a LinearLayout; bind casts to that type, and
     * getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    private CustomIndicatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView indicatorIcon,
                                   @NonNull TextView indicatorText) {
        this.rootView = rootView;
        this.indicatorIcon = indicatorIcon;
        this.indicatorText = indicatorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params during inflation; addView attaches the root when
     * attachToParent is true, before bind checks the two children.
     */
    @NonNull
    public static CustomIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pisoo_layout_custom_indictor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomIndicatorBinding bind(@NonNull View rootView) {
        // Assigned before the block so the message always has a value. If only indicator_text is
        // absent, the icon lookup succeeds and this variable ends at R.id.indicator_text.
        int id = R.id.indicator_icon;
        // Leaves the block at the first missing view; its ID is reported below.
        missingId:
        {
            id = R.id.indicator_icon;
            View indicatorIconView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorIconView == null) break missingId;
            ImageView indicatorIcon = (ImageView) indicatorIconView;

            id = R.id.indicator_text;
            View indicatorTextView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorTextView == null) break missingId;
            TextView indicatorText = (TextView) indicatorTextView;

            // The root is cast only after both lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException here instead of the missing-view exception.
            return new CustomIndicatorBinding((LinearLayout) rootView, indicatorIcon, indicatorText);
        }
        // Reached only through a break. getResourceName turns the failing numeric ID into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
