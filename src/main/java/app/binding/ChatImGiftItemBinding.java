/*
 * Binds a chat list item, rooted in a RelativeLayout, to typed fields: an error image, cost and
 * title texts, an FCImageView icon and an inner layout. Only the three-argument inflate exists, so
 * callers always state a parent and whether to attach. inflate builds the tree and hands the root
 * to bind. bind looks up five children and builds the instance only if all are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

public final class ChatImGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatImErrorImage;

  @NonNull
  public final TextView chatImGiftCost;

  /**
   * Must be an FCImageView in the layout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final FCImageView chatImGiftIcon;

  /**
   * A child found by lookup, so it is a different view from the RelativeLayout root that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout chatImGiftLayout;

  @NonNull
  public final TextView chatImGiftTitle;

  private ChatImGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatImErrorImage, @NonNull TextView chatImGiftCost,
      @NonNull FCImageView chatImGiftIcon, @NonNull RelativeLayout chatImGiftLayout,
      @NonNull TextView chatImGiftTitle) {
    this.rootView = rootView;
    this.chatImErrorImage = chatImErrorImage;
    this.chatImGiftCost = chatImGiftCost;
    this.chatImGiftIcon = chatImGiftIcon;
    this.chatImGiftLayout = chatImGiftLayout;
    this.chatImGiftTitle = chatImGiftTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams, and attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_content_im_gift, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImGiftItemBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out to report the missing id.
    int id;
    // id tracks the lookup in progress, so a break carries the first missing id out of the block.
    missingId: {
      id = R.id.chat_im_error_image;
      ImageView chatImErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatImErrorImage == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_cost;
      TextView chatImGiftCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftCost == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_icon;
      FCImageView chatImGiftIcon = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftIcon == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_layout;
      RelativeLayout chatImGiftLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftLayout == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_title;
      TextView chatImGiftTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ChatImGiftItemBinding((RelativeLayout) rootView, chatImErrorImage, chatImGiftCost,
          chatImGiftIcon, chatImGiftLayout, chatImGiftTitle);
    }
    // getResourceName expands the id to its full name, e.g. one ending in id/chat_im_gift_cost
    // when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
