/*
 * Binds the banner row of the coin charge list: its price and its tip.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

/**
 * Built only through bind, so price and tipsText are always the two views found under the root and
 * are never null.
 */
public final class BannerCoinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tipsText;

  private BannerCoinItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView price, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.price = price;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A one-argument shortcut for callers that add the row themselves; with no parent, the root
    // carries no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root joins it below only if
    // attachToParent is true, and a null parent with true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_banner_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerCoinItemBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in the order price, then tips_text, so if both views are absent the error
      // names price.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new BannerCoinItemBinding((ConstraintLayout) rootView, price, tipsText);
    }
    // Turns the numeric id into a name of the form package:id/entry, so the message reads as the
    // missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
