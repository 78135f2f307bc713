/*
 * Binds the chat image list item, a RelativeLayout holding an FCImageView and an ImageView under
 * R.id.chat_img_error_image. inflate creates the item and bind fetches both children, failing with
 * an exception that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatContentImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCImageView chatImage;

  @NonNull
  public final ImageView chatImgErrorImage;

  private ChatContentImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FCImageView chatImage, @NonNull ImageView chatImgErrorImage) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.chatImgErrorImage = chatImgErrorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate this class offers, so callers always supply a parent, which may be null,
   * together with the attach flag.
   */
  @NonNull
  public static ChatContentImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_content_img, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.chat_image;
      FCImageView chatImage = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chat_img_error_image;
      ImageView chatImgErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatImgErrorImage == null) {
        break missingId;
      }

      // Requires the top view to be a RelativeLayout; both children have already been checked
      // non-null.
      return new ChatContentImageItemBinding((RelativeLayout) rootView, chatImage,
          chatImgErrorImage);
    }
    // Only two ids can reach this point: chat_image if the first lookup failed, or
    // chat_img_error_image if only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
