/*
 * Binds the charge list item layout, a CardView root with four required children, into typed final
 * fields. inflate always inflates without attaching and then calls bind. bind looks the children
 * up by id, throws naming the first one absent, and otherwise builds the binding through the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class ChargeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView chargeName;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView price;

  private ChargeItemBinding(@NonNull CardView rootView, @NonNull TextView chargeName,
      @NonNull TextView discountText, @NonNull ImageView firstIcon, @NonNull TextView price) {
    this.rootView = rootView;
    this.chargeName = chargeName;
    this.discountText = discountText;
    this.firstIcon = firstIcon;
    this.price = price;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form here, so callers must pass parent and attachToParent. A null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_charge_linearlayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView; otherwise all four lookups can succeed and the cast at the
   * constructor call still throws ClassCastException.
   */
  @NonNull
  public static ChargeItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.charge_name;
      TextView chargeName = ViewBindings.findChildViewById(rootView, id);
      if (chargeName == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      // Last lookup: if only price is absent, the message names id/price even though the other
      // three views were found.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ChargeItemBinding((CardView) rootView, chargeName, discountText, firstIcon, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
