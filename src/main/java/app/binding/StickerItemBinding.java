/*
 * Binds a chat sticker list item whose layout is a single FCImageView. The root and the sticker
 * field are therefore the same view, and no child lookup is needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  private final FCImageView root;

  @NonNull
  public final FCImageView sticker;

  private StickerItemBinding(@NonNull FCImageView rootView, @NonNull FCImageView sticker) {
    this.root = rootView;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public FCImageView getRoot() {
    return root;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below if requested, and with a
    // null parent and attachToParent true, addView throws.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_content_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    // An explicit null check, since no child lookup runs that would otherwise reject a null root;
    // the exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the sticker view; a root of any other class throws ClassCastException
    // here.
    FCImageView sticker = (FCImageView) rootView;

    return new StickerItemBinding((FCImageView) rootView, sticker);
  }
}
