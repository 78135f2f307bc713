/*
 * Holds the views of a super VIP list item: an extra text, a price, an icon, a plain View and an
 * inner ConstraintLayout. inflate builds the item from its layout, and bind resolves the five
 * children in order. If a child is missing, bind throws a NullPointerException that names the
 * first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class VipSuperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView superIcon;

  private VipSuperItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extraText,
      @NonNull ConstraintLayout mainLayout, @NonNull View mainView, @NonNull TextView price,
      @NonNull ImageView superIcon) {
    this.root = rootView;
    this.extraText = extraText;
    this.mainLayout = mainLayout;
    this.mainView = mainView;
    this.price = price;
    this.superIcon = superIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipSuperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists, so callers always state the parent; passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_vip_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSuperItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // main_layout is searched among the descendants, so the layout must contain a separate view
      // with this id; the root's own id does not count.
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.super_icon;
      ImageView superIcon = ViewBindings.findChildViewById(rootView, id);
      if (superIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and it is a different object from
      // mainLayout.
      return new VipSuperItemBinding((ConstraintLayout) rootView, extraText, mainLayout, mainView,
          price, superIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
