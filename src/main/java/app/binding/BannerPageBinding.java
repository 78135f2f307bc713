/*
 * Binds one page of the discover banner: its picture and the area that takes the tap.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

/**
 * Fields are final and set once by the private constructor, so a binding always points at the
 * views of the one page it was bound to.
 */
public final class BannerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FCImageView image;

  @NonNull
  public final View clickArea;

  /**
   * Receives only views that bind has already checked; it adds nothing and stores the root as
   * given.
   */
  private BannerPageBinding(@NonNull FrameLayout rootView, @NonNull FCImageView image, @NonNull View clickArea) {
    this.rootView = rootView;
    this.image = image;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Every call inflates a fresh view tree, so each page gets its own image and clickArea.
    View root = inflater.inflate(R.layout.pisoo_layout_view_banner_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerPageBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      id = R.id.image;
      FCImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // clickArea is held as a plain View, so any view type under this id is accepted, while the
      // image lookup above fails with ClassCastException if that view is not an FCImageView.
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a FrameLayout or the cast throws.
      return new BannerPageBinding((FrameLayout) rootView, image, clickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
