/*
 * Binds a list item layout rooted in a ConstraintLayout to typed fields for its texts, image and
 * inner layout. Only the three-argument inflate is offered, so callers always pass a parent and
 * decide whether to attach. inflate hands the root to bind, which checks seven children by id
 * before building the instance. The root is exposed twice, through getRoot and through itemLayout.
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

public final class ChargeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeDesc;

  @NonNull
  public final TextView chargeName;

  @NonNull
  public final TextView chargeTips;

  @NonNull
  public final ImageView diamondImg;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final TextView priceText;

  /**
   * The same object that getRoot returns; bind fills it with a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Private, so every instance comes from bind with all references checked non-null.
   */
  private ChargeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chargeDesc,
      @NonNull TextView chargeName, @NonNull TextView chargeTips, @NonNull ImageView diamondImg,
      @NonNull TextView discountText, @NonNull ConstraintLayout mainLay,
      @NonNull TextView priceText, @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.chargeDesc = chargeDesc;
    this.chargeName = chargeName;
    this.chargeTips = chargeTips;
    this.diamondImg = diamondImg;
    this.discountText = discountText;
    this.mainLay = mainLay;
    this.priceText = priceText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams to the root. Attaching,
    // if wanted, is done by the next step, so bind still gets the item root.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_charge_linearlayout, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeListItemBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out to report the missing id.
    int id;
    // Lookups run in this fixed order and stop at the first null, so each call reports at most one
    // missing id even when several are absent.
    missingId: {
      id = R.id.charge_desc;
      TextView chargeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chargeDesc == null) {
        break missingId;
      }

      id = R.id.charge_name;
      TextView chargeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chargeName == null) {
        break missingId;
      }

      id = R.id.charge_tips;
      TextView chargeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chargeTips == null) {
        break missingId;
      }

      id = R.id.diamond_img;
      ImageView diamondImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (diamondImg == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root has no lookup of its own because findChildViewById searches beneath the given
      // view. This cast supplies itemLayout and throws ClassCastException for a root that is not a
      // ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // rootView_ goes in the last slot, matching itemLayout's place in the constructor's
      // parameter order.
      return new ChargeListItemBinding((ConstraintLayout) rootView, chargeDesc, chargeName,
          chargeTips, diamondImg, discountText, mainLay, priceText, rootView_);
    }
    // The message carries the resource name of the id that failed, e.g. one ending in
    // id/price_text when only the price view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
