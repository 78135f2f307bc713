/*
 * Binds one payment option row: its icon, its check mark, its name and its price.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

/**
 * Holds four child views plus the root, set once by bind through the private constructor and never
 * null afterwards.
 */
public final class PayOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCImageView iconView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  /**
   * nameView and priceView are both TextView, so bind must pass the two text views in this order
   * or they swap without any compile error.
   */
  private PayOptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull FCImageView iconView, @NonNull ImageView checkIcon, @NonNull TextView nameView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.checkIcon = checkIcon;
    this.nameView = nameView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; a root inflated this way has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned, then attaches only on request; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_pay_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayOptionItemBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      // If the view under icon_view is not an FCImageView, the icon lookup fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.icon_view;
      FCImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // price_view is checked last, so it is reported as missing only when the three views before
      // it exist.
      id = R.id.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new PayOptionItemBinding((ConstraintLayout) rootView, iconView, checkIcon, nameView, priceView);
    }
    // The id of the failed lookup becomes its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
