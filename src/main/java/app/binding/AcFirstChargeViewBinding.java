/*
 * Binds the first-charge offer view layout, which combines a close button, a countdown, a discount
 * badge, an ExoPlayer PlayerView with a mask view, pay option texts and an FCImageView. inflate
 * creates the tree and passes it to bind, which resolves thirteen required children in a fixed
 * order. bind then aliases the ConstraintLayout root as rootLayout and builds an immutable holder,
 * so getRoot and rootLayout return the same object. Any missing child stops binding with a
 * NullPointerException that names it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

public final class AcFirstChargeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final ConstraintLayout discountRate;

  @NonNull
  public final TextView discountRateText;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PlayerView mediaPlayerView;

  /**
   * Declared as a plain View, so any view type under media_player_view_mask satisfies the lookup.
   */
  @NonNull
  public final View mediaPlayerViewMask;

  @NonNull
  public final TextView payOptionCoins;

  @NonNull
  public final TextView payOptionDiscount;

  @NonNull
  public final ConstraintLayout payOptionLayout;

  @NonNull
  public final TextView payOptionPrice;

  @NonNull
  public final FCImageView textImg;

  /**
   * Looked up under the id v1; the field name does not follow the id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  private AcFirstChargeViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TextView countDownText, @NonNull ConstraintLayout discountRate,
      @NonNull TextView discountRateText, @NonNull ConstraintLayout mainLayout,
      @NonNull PlayerView mediaPlayerView, @NonNull View mediaPlayerViewMask,
      @NonNull TextView payOptionCoins, @NonNull TextView payOptionDiscount,
      @NonNull ConstraintLayout payOptionLayout, @NonNull TextView payOptionPrice,
      @NonNull FCImageView textImg, @NonNull Guideline guideline,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.close = close;
    this.countDownText = countDownText;
    this.discountRate = discountRate;
    this.discountRateText = discountRateText;
    this.mainLayout = mainLayout;
    this.mediaPlayerView = mediaPlayerView;
    this.mediaPlayerViewMask = mediaPlayerViewMask;
    this.payOptionCoins = payOptionCoins;
    this.payOptionDiscount = payOptionDiscount;
    this.payOptionLayout = payOptionLayout;
    this.payOptionPrice = payOptionPrice;
    this.textImg = textImg;
    this.guideline = guideline;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcFirstChargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the parent, if any, supplies layout params.
    // attachToParent true requires the parent to be non-null for addView.
    View root = inflater.inflate(R.layout.pisoo_layout_view_operational_ac_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcFirstChargeViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      // Thirteen lookups follow in field order and the first miss wins. With close present but
      // count_down_text missing, id holds count_down_text's id and nothing after it is checked.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.count_down_text;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.discount_rate;
      ConstraintLayout discountRate = ViewBindings.findChildViewById(rootView, id);
      if (discountRate == null) {
        break missingId;
      }

      id = R.id.discount_rate_text;
      TextView discountRateText = ViewBindings.findChildViewById(rootView, id);
      if (discountRateText == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.media_player_view;
      // The PlayerView lookup uses the generic findChildViewById. A view with this id that is not
      // a PlayerView therefore throws ClassCastException here instead of being reported as
      // missing.
      PlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      id = R.id.media_player_view_mask;
      View mediaPlayerViewMask = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerViewMask == null) {
        break missingId;
      }

      id = R.id.pay_option_coins;
      TextView payOptionCoins = ViewBindings.findChildViewById(rootView, id);
      if (payOptionCoins == null) {
        break missingId;
      }

      id = R.id.pay_option_discount;
      TextView payOptionDiscount = ViewBindings.findChildViewById(rootView, id);
      if (payOptionDiscount == null) {
        break missingId;
      }

      id = R.id.pay_option_lay;
      ConstraintLayout payOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (payOptionLayout == null) {
        break missingId;
      }

      id = R.id.pay_option_price;
      TextView payOptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (payOptionPrice == null) {
        break missingId;
      }

      id = R.id.text_img;
      FCImageView textImg = ViewBindings.findChildViewById(rootView, id);
      if (textImg == null) {
        break missingId;
      }

      // The guideline is the final lookup. A layout with every other child but no v1 still fails,
      // with v1 named in the message.
      id = R.id.v1;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // rootLayout is aliased from the root instead of looked up, so no missing-view message can
      // name it. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The constructor takes fifteen arguments whose order must match its parameter list. Several
      // parameters share the types TextView and ConstraintLayout, so a swapped pair still
      // compiles.
      return new AcFirstChargeViewBinding((ConstraintLayout) rootView, close, countDownText,
          discountRate, discountRateText, mainLayout, mediaPlayerView, mediaPlayerViewMask,
          payOptionCoins, payOptionDiscount, payOptionLayout, payOptionPrice, textImg, guideline,
          rootLayout);
    }
    // id is definitely assigned here because every break follows an assignment. getResourceName
    // gives a package:type/entry string, so the message ends with id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
