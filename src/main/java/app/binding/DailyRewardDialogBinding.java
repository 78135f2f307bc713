/*
 * Gives typed, non-null access to the 37 required child views of the daily reward dialog layout
 * and to its FrameLayout root. A caller either inflates the layout through inflate, which always
 * hands the new view to bind, or passes an existing view straight to bind. bind looks each child
 * up by id in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor, which
 * stores the views in final fields. The binding keeps no other state, so its fields are exactly
 * the views found during that single bind call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.home.view.DailyRewardTitle;

public final class DailyRewardDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private, so callers reach it only through getRoot, which
   * returns it typed as a FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and is assigned once by the constructor, and bind never
   * passes null for any of them, so callers can use them without null checks for as long as the
   * binding lives.
   */
  @NonNull
  public final TextView coinValuePay;

  @NonNull
  public final LinearLayoutCompat dialogGetPremium;

  @NonNull
  public final LinearLayoutCompat dialogGetReward;

  @NonNull
  public final TextView dialogGetRewardConfirm;

  @NonNull
  public final TextView getPremiumBuyNow;

  @NonNull
  public final TextView getPremiumDesc;

  @NonNull
  public final TextView getPremiumOriginalPrice;

  @NonNull
  public final TextView getPremiumPrice;

  @NonNull
  public final DailyRewardTitle getPremiumTitle;

  @NonNull
  public final TextView getReward;

  @NonNull
  public final TextView getRewardTitle;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageRightLock;

  @NonNull
  public final ConstraintLayout layoutGetPremium;

  @NonNull
  public final ConstraintLayout layoutGetReward;

  @NonNull
  public final LinearLayoutCompat layoutGetRewardVipsValue;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final LinearLayout layoutUnlockPremium;

  @NonNull
  public final TextView premiumReward;

  /**
   * bind only locates this list and sets nothing on it, such as an adapter, so any such setup
   * happens outside this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView reminderToBuyArrow;

  @NonNull
  public final TextView reminderToBuyDiscount;

  @NonNull
  public final View rewardMiddle;

  @NonNull
  public final LinearLayout rightRewardLayout;

  @NonNull
  public final TextView rightRewardPlus;

  @NonNull
  public final TextView standardReward;

  @NonNull
  public final FrameLayout stateRight;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textGetRewardCoinPlus;

  @NonNull
  public final TextView textGetRewardCoinValue;

  @NonNull
  public final TextView textGetRewardContext;

  @NonNull
  public final TextView textGetRewardVipsValue;

  @NonNull
  public final TextView textReminderToBuyDesc;

  @NonNull
  public final ImageView textReminderToBuyIcon;

  @NonNull
  public final DailyRewardTitle textReminderToBuyTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView vipsValuePay;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, after every
   * argument has been found non-null. The argument order must match the call in bind exactly: many
   * parameters share a type, such as the TextViews and the two DailyRewardTitle views, so swapping
   * two of them would still compile and would wire fields to the wrong views.
   */
  private DailyRewardDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView coinValuePay,
      @NonNull LinearLayoutCompat dialogGetPremium, @NonNull LinearLayoutCompat dialogGetReward,
      @NonNull TextView dialogGetRewardConfirm, @NonNull TextView getPremiumBuyNow,
      @NonNull TextView getPremiumDesc, @NonNull TextView getPremiumOriginalPrice,
      @NonNull TextView getPremiumPrice, @NonNull DailyRewardTitle getPremiumTitle,
      @NonNull TextView getReward, @NonNull TextView getRewardTitle, @NonNull ImageView imageClose,
      @NonNull ImageView imageRightLock, @NonNull ConstraintLayout layoutGetPremium,
      @NonNull ConstraintLayout layoutGetReward, @NonNull LinearLayoutCompat layoutGetRewardVipsValue,
      @NonNull ConstraintLayout layoutRight, @NonNull LinearLayout layoutUnlockPremium,
      @NonNull TextView premiumReward, @NonNull RecyclerView recyclerView,
      @NonNull ImageView reminderToBuyArrow, @NonNull TextView reminderToBuyDiscount,
      @NonNull View rewardMiddle, @NonNull LinearLayout rightRewardLayout,
      @NonNull TextView rightRewardPlus, @NonNull TextView standardReward,
      @NonNull FrameLayout stateRight, @NonNull TextView textDesc,
      @NonNull TextView textGetRewardCoinPlus, @NonNull TextView textGetRewardCoinValue,
      @NonNull TextView textGetRewardContext, @NonNull TextView textGetRewardVipsValue,
      @NonNull TextView textReminderToBuyDesc, @NonNull ImageView textReminderToBuyIcon,
      @NonNull DailyRewardTitle textReminderToBuyTitle, @NonNull TextView textTitle,
      @NonNull TextView vipsValuePay) {
    // These are plain assignments with no checks of their own; the constructor relies entirely on
    // bind having found every view.
    this.rootView = rootView;
    this.coinValuePay = coinValuePay;
    this.dialogGetPremium = dialogGetPremium;
    this.dialogGetReward = dialogGetReward;
    this.dialogGetRewardConfirm = dialogGetRewardConfirm;
    this.getPremiumBuyNow = getPremiumBuyNow;
    this.getPremiumDesc = getPremiumDesc;
    this.getPremiumOriginalPrice = getPremiumOriginalPrice;
    this.getPremiumPrice = getPremiumPrice;
    this.getPremiumTitle = getPremiumTitle;
    this.getReward = getReward;
    this.getRewardTitle = getRewardTitle;
    this.imageClose = imageClose;
    this.imageRightLock = imageRightLock;
    this.layoutGetPremium = layoutGetPremium;
    this.layoutGetReward = layoutGetReward;
    this.layoutGetRewardVipsValue = layoutGetRewardVipsValue;
    this.layoutRight = layoutRight;
    this.layoutUnlockPremium = layoutUnlockPremium;
    this.premiumReward = premiumReward;
    this.recyclerView = recyclerView;
    this.reminderToBuyArrow = reminderToBuyArrow;
    this.reminderToBuyDiscount = reminderToBuyDiscount;
    this.rewardMiddle = rewardMiddle;
    this.rightRewardLayout = rightRewardLayout;
    this.rightRewardPlus = rightRewardPlus;
    this.standardReward = standardReward;
    this.stateRight = stateRight;
    this.textDesc = textDesc;
    this.textGetRewardCoinPlus = textGetRewardCoinPlus;
    this.textGetRewardCoinValue = textGetRewardCoinValue;
    this.textGetRewardContext = textGetRewardContext;
    this.textGetRewardVipsValue = textGetRewardVipsValue;
    this.textReminderToBuyDesc = textReminderToBuyDesc;
    this.textReminderToBuyIcon = textReminderToBuyIcon;
    this.textReminderToBuyTitle = textReminderToBuyTitle;
    this.textTitle = textTitle;
    this.vipsValuePay = vipsValuePay;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, meeting the ViewBinding contract with a
   * narrower return type so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. The root therefore gets no LayoutParams built by a
   * parent, and the view is returned unattached for the caller to place.
   */
  @NonNull
  public static DailyRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the dialog layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static DailyRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching through the inflater lets it build LayoutParams of
    // parent's type for the root, yet leaves attachment to the check below.
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_daily_reward, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws for a missing child, the
      // view stays added to parent.
      parent.addView(root);
    }
    // Both inflate forms end here, so freshly inflated views and views supplied from outside are
    // checked by the same rules.
    return bind(root);
  }

  /**
   * Binds an already inflated view, which must be a FrameLayout with every required id somewhere
   * beneath it. findChildViewById searches the root's descendants, never the root itself. A
   * missing id throws NullPointerException naming the first absent one, and a view or root of an
   * unexpected class throws ClassCastException.
   */
  @NonNull
  public static DailyRewardDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    // The lookups run in a fixed order, so when several ids are absent only the first in this
    // order is reported. For example, if both text_desc and vips_value_pay are missing, the
    // message names text_desc.
    missingId: {
      id = R.id.coin_value_pay;
      // Assigning to a typed local casts the found view, so a view of the wrong class under this
      // id fails here with ClassCastException instead of being reported as missing. The same holds
      // for every lookup below.
      TextView coinValuePay = ViewBindings.findChildViewById(rootView, id);
      if (coinValuePay == null) {
        break missingId;
      }

      id = R.id.dialog_get_premium;
      LinearLayoutCompat dialogGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetPremium == null) {
        break missingId;
      }

      id = R.id.dialog_get_reward;
      LinearLayoutCompat dialogGetReward = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetReward == null) {
        break missingId;
      }

      id = R.id.dialog_get_reward_confirm;
      TextView dialogGetRewardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetRewardConfirm == null) {
        break missingId;
      }

      id = R.id.get_premium_buy_now;
      TextView getPremiumBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumBuyNow == null) {
        break missingId;
      }

      id = R.id.get_premium_desc;
      TextView getPremiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumDesc == null) {
        break missingId;
      }

      id = R.id.get_premium_original_price;
      TextView getPremiumOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumOriginalPrice == null) {
        break missingId;
      }

      id = R.id.get_premium_price;
      TextView getPremiumPrice = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumPrice == null) {
        break missingId;
      }

      id = R.id.get_premium_title;
      DailyRewardTitle getPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumTitle == null) {
        break missingId;
      }

      // Worked example: if the layout has every id up to this point but lacks get_reward, the ten
      // earlier lookups succeed and id is left as R.id.get_reward. The error then reads "Missing
      // required view with ID: " followed by the package name and ":id/get_reward".
      id = R.id.get_reward;
      TextView getReward = ViewBindings.findChildViewById(rootView, id);
      if (getReward == null) {
        break missingId;
      }

      id = R.id.get_reward_title;
      TextView getRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (getRewardTitle == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_right_lock;
      ImageView imageRightLock = ViewBindings.findChildViewById(rootView, id);
      if (imageRightLock == null) {
        break missingId;
      }

      id = R.id.layout_get_premium;
      ConstraintLayout layoutGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetPremium == null) {
        break missingId;
      }

      id = R.id.layout_get_reward;
      ConstraintLayout layoutGetReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetReward == null) {
        break missingId;
      }

      id = R.id.layout_get_reward_vips_value;
      LinearLayoutCompat layoutGetRewardVipsValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetRewardVipsValue == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_unlock_premium;
      LinearLayout layoutUnlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockPremium == null) {
        break missingId;
      }

      id = R.id.premium_reward;
      TextView premiumReward = ViewBindings.findChildViewById(rootView, id);
      if (premiumReward == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reminder_to_buy_arrow;
      ImageView reminderToBuyArrow = ViewBindings.findChildViewById(rootView, id);
      if (reminderToBuyArrow == null) {
        break missingId;
      }

      id = R.id.reminder_to_buy_discount;
      TextView reminderToBuyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (reminderToBuyDiscount == null) {
        break missingId;
      }

      id = R.id.reward_middle;
      // Unlike the other lookups, this one accepts any View subclass, so it can fail only when the
      // id is absent.
      View rewardMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rewardMiddle == null) {
        break missingId;
      }

      id = R.id.right_reward_layout;
      LinearLayout rightRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightRewardLayout == null) {
        break missingId;
      }

      id = R.id.right_reward_plus;
      TextView rightRewardPlus = ViewBindings.findChildViewById(rootView, id);
      if (rightRewardPlus == null) {
        break missingId;
      }

      id = R.id.standard_reward;
      TextView standardReward = ViewBindings.findChildViewById(rootView, id);
      if (standardReward == null) {
        break missingId;
      }

      id = R.id.state_right;
      FrameLayout stateRight = ViewBindings.findChildViewById(rootView, id);
      if (stateRight == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_get_reward_coin_plus;
      TextView textGetRewardCoinPlus = ViewBindings.findChildViewById(rootView, id);
      if (textGetRewardCoinPlus == null) {
        break missingId;
      }

      id = R.id.text_get_reward_coin_value;
      TextView textGetRewardCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (textGetRewardCoinValue == null) {
        break missingId;
      }

      id = R.id.text_get_reward_context;
      TextView textGetRewardContext = ViewBindings.findChildViewById(rootView, id);
      if (textGetRewardContext == null) {
        break missingId;
      }

      id = R.id.text_get_reward_vips_value;
      TextView textGetRewardVipsValue = ViewBindings.findChildViewById(rootView, id);
      if (textGetRewardVipsValue == null) {
        break missingId;
      }

      id = R.id.text_reminder_to_buy_desc;
      TextView textReminderToBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (textReminderToBuyDesc == null) {
        break missingId;
      }

      id = R.id.text_reminder_to_buy_icon;
      ImageView textReminderToBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (textReminderToBuyIcon == null) {
        break missingId;
      }

      id = R.id.text_reminder_to_buy_title;
      DailyRewardTitle textReminderToBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReminderToBuyTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vips_value_pay;
      TextView vipsValuePay = ViewBindings.findChildViewById(rootView, id);
      if (vipsValuePay == null) {
        break missingId;
      }

      // Reached only after all 37 lookups returned non-null. The cast of rootView comes last, so a
      // root of another class fails with ClassCastException even though every child was found.
      return new DailyRewardDialogBinding((FrameLayout) rootView, coinValuePay, dialogGetPremium,
          dialogGetReward, dialogGetRewardConfirm, getPremiumBuyNow, getPremiumDesc,
          getPremiumOriginalPrice, getPremiumPrice, getPremiumTitle, getReward, getRewardTitle,
          imageClose, imageRightLock, layoutGetPremium, layoutGetReward, layoutGetRewardVipsValue,
          layoutRight, layoutUnlockPremium, premiumReward, recyclerView, reminderToBuyArrow,
          reminderToBuyDiscount, rewardMiddle, rightRewardLayout, rightRewardPlus, standardReward,
          stateRight, textDesc, textGetRewardCoinPlus, textGetRewardCoinValue, textGetRewardContext,
          textGetRewardVipsValue, textReminderToBuyDesc, textReminderToBuyIcon,
          textReminderToBuyTitle, textTitle, vipsValuePay);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, such as one
    // ending in id/get_reward, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any required view fails at bind time, so no binding
    // with a null field can ever be returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
