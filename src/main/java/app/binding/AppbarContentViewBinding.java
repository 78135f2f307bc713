/*
 * Gathers four child views of pisoo_layout_appbar_cotent_view and its ConstraintLayout root into
 * one object. inflate builds the tree and calls bind, which looks up each required child in order
 * and throws a NullPointerException naming the first missing ID. The root is held twice, as the
 * private rootView behind getRoot and as the public rootLayout.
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

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bindings for pisoo_layout_appbar_cotent_view.xml.
 */
public final class AppbarContentViewBinding implements ViewBinding {
    @NonNull
    public final TextView becomeVipView;
    @NonNull
    public final FCImageView imageView;
    /**
     * Same object as rootView, because bind casts the root once and passes it for both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Kept as a plain View because bind applies no cast to it, so a view of any type with the
     * video_cover ID is accepted.
     */
    @NonNull
    public final View videoCover;
    @NonNull
    public final ImageView videoView;
    @NonNull
    private final ConstraintLayout rootView;

    private AppbarContentViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView becomeVipView,
                                     @NonNull FCImageView imageView, @NonNull ConstraintLayout rootLayout,
                                     @NonNull View videoCover, @NonNull ImageView videoView) {
        this.rootView = rootView;
        this.becomeVipView = becomeVipView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.videoCover = videoCover;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params during inflation; attaching happens through addView,
     * and only when attachToParent is true.
     */
    @NonNull
    public static AppbarContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pisoo_layout_appbar_cotent_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppbarContentViewBinding bind(@NonNull View rootView) {
        int id = R.id.become_vip_view;
        // Leaves the block at the first missing view; its ID is reported below.
        missingId:
        {
            id = R.id.become_vip_view;
            View becomeVipViewView = ViewBindings.findChildViewById(rootView, id);
            if (becomeVipViewView == null) break missingId;
            TextView becomeVipView = (TextView) becomeVipViewView;

            id = R.id.image_view;
            View imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;
            FCImageView convertedImageView = (FCImageView) imageView;

            // This cast sits between lookups. A root that is not a ConstraintLayout throws
            // ClassCastException here, after the first two children have been found and before
            // video_cover is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.video_cover;
            View videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) break missingId;

            id = R.id.video_view;
            View videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) break missingId;
            ImageView convertedVideoView = (ImageView) videoView;

            return new AppbarContentViewBinding(rootLayout, becomeVipView, convertedImageView,
                    rootLayout, videoCover, convertedVideoView);
        }
        // id holds the last value assigned before the break; for example, a missing video_view
        // leaves R.id.video_view here. The root cast never changes id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
