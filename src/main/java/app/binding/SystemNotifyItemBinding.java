/*
 * Binds the system notification list item: a RelativeLayout root with a content text view, an
 * FCImageView cover and an ImageView under R.id.system_img_error_image. bind resolves the three
 * children in that order and hands them to the private constructor. The public fields are
 * therefore set only from a fully resolved tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SystemNotifyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView systemContent;

  @NonNull
  public final FCImageView systemCover;

  @NonNull
  public final ImageView systemImgErrorImage;

  private SystemNotifyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView systemContent, @NonNull FCImageView systemCover,
      @NonNull ImageView systemImgErrorImage) {
    this.rootView = rootView;
    this.systemContent = systemContent;
    this.systemCover = systemCover;
    this.systemImgErrorImage = systemImgErrorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for its container, while false
    // keeps the returned view the item root rather than the parent.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_system_notify, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNotifyItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.system_content;
      TextView systemContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systemContent == null) {
        break missingId;
      }

      // Reached only when systemContent was found; a missing cover leaves id at R.id.system_cover
      // for the error message.
      id = R.id.system_cover;
      FCImageView systemCover = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (systemCover == null) {
        break missingId;
      }

      id = R.id.system_img_error_image;
      ImageView systemImgErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (systemImgErrorImage == null) {
        break missingId;
      }

      // The cast requires the top view to be a RelativeLayout, or a ClassCastException is thrown
      // instead of the missing-view exception.
      return new SystemNotifyItemBinding((RelativeLayout) rootView, systemContent, systemCover,
          systemImgErrorImage);
    }
    // For example, a layout lacking the error image yields a message naming
    // system_img_error_image, because both earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
