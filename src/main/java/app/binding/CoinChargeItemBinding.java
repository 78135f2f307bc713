/*
 * Binds one coin pack in the coin charge list: coins and unit, a tip, the price and the
 * best-offer badge.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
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
 * Holds eight child views plus the root, all final and non-null; the private constructor means
 * bind is the only way one is made.
 */
public final class CoinChargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout bestLayout;

  @NonNull
  public final TextView bestText;

  @NonNull
  public final TextView offerText;

  /**
   * Stores the views as passed, in the same order that bind finds them.
   */
  private CoinChargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headText, @NonNull TextView unitText, @NonNull LinearLayout tipsLayout, @NonNull TextView tipsText, @NonNull TextView price, @NonNull LinearLayout bestLayout, @NonNull TextView bestText, @NonNull TextView offerText) {
    this.rootView = rootView;
    this.headText = headText;
    this.unitText = unitText;
    this.tipsLayout = tipsLayout;
    this.tipsText = tipsText;
    this.price = price;
    this.bestLayout = bestLayout;
    this.bestText = bestText;
    this.offerText = offerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinChargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root that has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so inflate returns the row's own root; the parent, if any, is
    // used only for layout params and for the optional addView below.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_coin_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinChargeItemBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      // Lookups go in the order the fields are declared, from head_text to offer_text; for
      // example, a layout lacking both best_layout and offer_text fails naming best_layout, the
      // earlier of the two.
      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // tipsLayout and tipsText are found separately by their own ids, so each must exist
      // somewhere below the root; bind does not check that one sits inside the other.
      id = R.id.tips_layout;
      LinearLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // bestLayout and bestText are likewise looked up on their own, each by id from the root.
      id = R.id.best_layout;
      LinearLayout bestLayout = ViewBindings.findChildViewById(rootView, id);
      if (bestLayout == null) {
        break missingId;
      }

      id = R.id.best_text;
      TextView bestText = ViewBindings.findChildViewById(rootView, id);
      if (bestText == null) {
        break missingId;
      }

      id = R.id.offer_text;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      // Only reached when all eight lookups return a view; the cast makes a root that is not a
      // ConstraintLayout fail with ClassCastException.
      return new CoinChargeItemBinding((ConstraintLayout) rootView, headText, unitText, tipsLayout, tipsText, price, bestLayout, bestText, offerText);
    }
    // Builds the message from the resource name of the id that failed, such as one ending in
    // ":id/offer_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
