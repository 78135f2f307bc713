/*
 * Binds a list-item layout with a RelativeLayout root holding a TextView and an ImageView, failing
 * fast if either is absent. inflate builds the view against the given parent and optionally
 * attaches it, then bind resolves both children and wraps them with the root.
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

import com.renvito.pisoo.R;

public final class ChatTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final ImageView chatTextErrorImage;

  private ChatTextItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatText,
      @NonNull ImageView chatTextErrorImage) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.chatTextErrorImage = chatTextErrorImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root with the parent's layout
    // params. attachToParent true makes this method add the root itself, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextItemBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      // Checked after chat_text, so if both are missing the message names chat_text.
      id = R.id.chat_text_error_image;
      ImageView chatTextErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatTextErrorImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ChatTextItemBinding((RelativeLayout) rootView, chatText, chatTextErrorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
