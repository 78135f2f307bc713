/*
 * Holds the seventeen views of the payment screen. These include a toolbar with a back icon and
 * title, several nested ConstraintLayout sections, and item name, description and extra texts. It
 * also has coin and charge texts, a price row, and the RecyclerView of recharge options. Both
 * inflate overloads end in bind, which looks up every child in a fixed order and builds the holder
 * only when all of them are found. The first absent id stops the search and is reported by
 * resource name. No view is configured here; listeners, text and adapters are set by whoever holds
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

/**
 * Every field is final, so the references are fixed once bind returns; a child replaced in the
 * tree later is not reflected here.
 */
public final class PayHandlerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView chargeIcon;

  @NonNull
  public final TextView checkCoins;

  @NonNull
  public final ConstraintLayout checkInLay;

  @NonNull
  public final ConstraintLayout headLay;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemExtra;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final TextView newChargeDesc;

  @NonNull
  public final ImageView payBack;

  @NonNull
  public final ConstraintLayout payLay;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final RecyclerView rechargeRecyclerview;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topLay;

  private PayHandlerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chargeIcon, @NonNull TextView checkCoins,
      @NonNull ConstraintLayout checkInLay, @NonNull ConstraintLayout headLay,
      @NonNull TextView itemDesc, @NonNull TextView itemExtra, @NonNull TextView itemName,
      @NonNull ConstraintLayout mainLay, @NonNull TextView newChargeDesc,
      @NonNull ImageView payBack, @NonNull ConstraintLayout payLay,
      @NonNull LinearLayout priceLay, @NonNull RecyclerView rechargeRecyclerview,
      @NonNull TextView rechargeTitle, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topLay) {
    this.root = rootView;
    this.chargeIcon = chargeIcon;
    this.checkCoins = checkCoins;
    this.checkInLay = checkInLay;
    this.headLay = headLay;
    this.itemDesc = itemDesc;
    this.itemExtra = itemExtra;
    this.itemName = itemName;
    this.mainLay = mainLay;
    this.newChargeDesc = newChargeDesc;
    this.payBack = payBack;
    this.payLay = payLay;
    this.priceLay = priceLay;
    this.rechargeRecyclerview = rechargeRecyclerview;
    this.rechargeTitle = rechargeTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PayHandlerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayHandlerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflate so the returned view is the layout root; it is attached
    // explicitly below only when asked.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_pay_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayHandlerActivityBinding bind(@NonNull View rootView) {
    // One id variable serves all seventeen lookups; it always holds the most recent id tried, so
    // after a break it names the failure.
    int id;
    missingId: {
      id = R.id.charge_icon;
      // Lookups go in the order below; reordering them changes which id is reported when more than
      // one is absent.
      ImageView chargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargeIcon == null) {
        break missingId;
      }

      id = R.id.check_coins;
      TextView checkCoins = ViewBindings.findChildViewById(rootView, id);
      if (checkCoins == null) {
        break missingId;
      }

      id = R.id.check_in_lay;
      ConstraintLayout checkInLay = ViewBindings.findChildViewById(rootView, id);
      if (checkInLay == null) {
        break missingId;
      }

      id = R.id.head_lay;
      ConstraintLayout headLay = ViewBindings.findChildViewById(rootView, id);
      if (headLay == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_extra;
      TextView itemExtra = ViewBindings.findChildViewById(rootView, id);
      if (itemExtra == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.new_charge_desc;
      TextView newChargeDesc = ViewBindings.findChildViewById(rootView, id);
      if (newChargeDesc == null) {
        break missingId;
      }

      id = R.id.pay_back;
      ImageView payBack = ViewBindings.findChildViewById(rootView, id);
      if (payBack == null) {
        break missingId;
      }

      id = R.id.pay_lay;
      ConstraintLayout payLay = ViewBindings.findChildViewById(rootView, id);
      if (payLay == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLay = ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      // The same id constants are used by PromptRechargeDialogBinding; each lookup is limited to
      // the tree passed to bind, so the two bindings never find each other's views.
      id = R.id.recharge_recyclerview;
      RecyclerView rechargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The variable is the androidx Toolbar; a view of another class under this id fails the
      // implicit cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topLay;
      ConstraintLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast; it is a separate object from mainLay,
      // topLay and the other sections, which are all descendants.
      return new PayHandlerActivityBinding((ConstraintLayout) rootView, chargeIcon, checkCoins,
          checkInLay, headLay, itemDesc, itemExtra, itemName, mainLay, newChargeDesc, payBack,
          payLay, priceLay, rechargeRecyclerview, rechargeTitle, title, toolbar, topLay);
    }
    // Reached only by a break; the message carries the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
