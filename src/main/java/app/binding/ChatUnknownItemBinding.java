/*
 * Wraps a layout whose root is itself a TextView, so there are no children to look up. inflate
 * builds it against the parent and optionally attaches it, and bind only checks and casts the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvito.pisoo.R;

public final class ChatUnknownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChatUnknownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUnknownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_content_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUnknownItemBinding bind(@NonNull View rootView) {
    // The null check throws with the message rootView. A non-null root that is not a TextView
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatUnknownItemBinding((TextView) rootView);
  }
}
