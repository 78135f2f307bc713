/*
 * Gives typed access to a chat list item that shows a video: a RelativeLayout root with a cover
 * image, an error image and a ConstraintLayout container. The single inflate method always takes a
 * parent argument, which may be null, and then calls bind. bind resolves the three children and
 * throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

public final class ChatContentVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCImageView chatVideoCover;

  @NonNull
  public final ImageView chatVideoErrorImage;

  @NonNull
  public final ConstraintLayout chatVideoLayout;

  private ChatContentVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FCImageView chatVideoCover, @NonNull ImageView chatVideoErrorImage,
      @NonNull ConstraintLayout chatVideoLayout) {
    this.rootView = rootView;
    this.chatVideoCover = chatVideoCover;
    this.chatVideoErrorImage = chatVideoErrorImage;
    this.chatVideoLayout = chatVideoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatContentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding the root manually lets the parent shape the root's
    // layout parameters, while the caller still chooses whether to attach. Attaching with a null
    // parent is not possible, since addView is called on it.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // If chat_video_error_image is missing, id still holds that id when the break fires, and the
    // cover view already found is discarded.
    missingId: {
      id = R.id.chat_video_cover;
      FCImageView chatVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoCover == null) {
        break missingId;
      }

      id = R.id.chat_video_error_image;
      ImageView chatVideoErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoErrorImage == null) {
        break missingId;
      }

      id = R.id.chat_video_layout;
      ConstraintLayout chatVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatVideoLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though all three lookups succeeded.
      return new ChatContentVideoItemBinding((RelativeLayout) rootView, chatVideoCover,
          chatVideoErrorImage, chatVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
