/*
 * Binds one daily reward list item to typed fields. The item has a day column with a check mark,
 * two separator lines and labels, and left and right reward panels, each with its own state frame,
 * value texts and received labels, plus a lock image on the right. inflate builds the item
 * detached, or attached when asked, and hands it to bind. bind resolves twenty-one children by id
 * in a fixed order and feeds them to the private constructor in that same order. A missing view
 * stops binding with a NullPointerException naming the first absent id, and nothing partial is
 * returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class DailyRewardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinValueFree;

  @NonNull
  public final TextView coinValuePay;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView dayCheck;

  /**
   * Declared as a plain View, so any view type under day_line_1 binds; the same holds for
   * dayLine2.
   */
  @NonNull
  public final View dayLine1;

  @NonNull
  public final View dayLine2;

  @NonNull
  public final TextView dayValue;

  @NonNull
  public final ImageView imageRightLock;

  @NonNull
  public final ConstraintLayout layoutDay;

  @NonNull
  public final LinearLayout layoutDayCheck;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final FrameLayout leftRewardLayout;

  @NonNull
  public final LinearLayout rightRewardLayout;

  @NonNull
  public final TextView rightRewardPlus;

  @NonNull
  public final FrameLayout stateLeft;

  @NonNull
  public final FrameLayout stateRight;

  @NonNull
  public final TextView textLeftFree;

  @NonNull
  public final TextView textLeftReceived;

  @NonNull
  public final TextView textRightReceived;

  @NonNull
  public final TextView vipsValuePay;

  /**
   * The parameters follow the same order as the lookups in bind. Many of the twenty-one parameters
   * share a type, so swapping two of the same type would still compile but would wire fields to
   * the wrong views.
   */
  private DailyRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinValueFree, @NonNull TextView coinValuePay, @NonNull TextView day,
      @NonNull ImageView dayCheck, @NonNull View dayLine1, @NonNull View dayLine2,
      @NonNull TextView dayValue, @NonNull ImageView imageRightLock,
      @NonNull ConstraintLayout layoutDay, @NonNull LinearLayout layoutDayCheck,
      @NonNull ConstraintLayout layoutLeft, @NonNull ConstraintLayout layoutRight,
      @NonNull FrameLayout leftRewardLayout, @NonNull LinearLayout rightRewardLayout,
      @NonNull TextView rightRewardPlus, @NonNull FrameLayout stateLeft,
      @NonNull FrameLayout stateRight, @NonNull TextView textLeftFree,
      @NonNull TextView textLeftReceived, @NonNull TextView textRightReceived,
      @NonNull TextView vipsValuePay) {
    this.rootView = rootView;
    this.coinValueFree = coinValueFree;
    this.coinValuePay = coinValuePay;
    this.day = day;
    this.dayCheck = dayCheck;
    this.dayLine1 = dayLine1;
    this.dayLine2 = dayLine2;
    this.dayValue = dayValue;
    this.imageRightLock = imageRightLock;
    this.layoutDay = layoutDay;
    this.layoutDayCheck = layoutDayCheck;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.leftRewardLayout = leftRewardLayout;
    this.rightRewardLayout = rightRewardLayout;
    this.rightRewardPlus = rightRewardPlus;
    this.stateLeft = stateLeft;
    this.stateRight = stateRight;
    this.textLeftFree = textLeftFree;
    this.textLeftReceived = textLeftReceived;
    this.textRightReceived = textRightReceived;
    this.vipsValuePay = vipsValuePay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A non-null parent only supplies layout params here. When attachToParent is true, parent must
   * not be null, since addView is called on it directly.
   */
  @NonNull
  public static DailyRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_daily_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRewardItemBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      // Example: if every lookup through layout_day passes and layout_day_check returns null, the
      // break leaves id at layout_day_check and the message names it. The eleven lookups after it
      // are skipped.
      id = R.id.coin_value_free;
      TextView coinValueFree = ViewBindings.findChildViewById(rootView, id);
      if (coinValueFree == null) {
        break missingId;
      }

      id = R.id.coin_value_pay;
      TextView coinValuePay = ViewBindings.findChildViewById(rootView, id);
      if (coinValuePay == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_check;
      ImageView dayCheck = ViewBindings.findChildViewById(rootView, id);
      if (dayCheck == null) {
        break missingId;
      }

      id = R.id.day_line_1;
      // With a plain View target, this lookup can fail only if the view is absent, never because
      // of its type.
      View dayLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dayLine1 == null) {
        break missingId;
      }

      id = R.id.day_line_2;
      View dayLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dayLine2 == null) {
        break missingId;
      }

      id = R.id.day_value;
      TextView dayValue = ViewBindings.findChildViewById(rootView, id);
      if (dayValue == null) {
        break missingId;
      }

      id = R.id.image_right_lock;
      ImageView imageRightLock = ViewBindings.findChildViewById(rootView, id);
      if (imageRightLock == null) {
        break missingId;
      }

      id = R.id.layout_day;
      ConstraintLayout layoutDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layout_day_check;
      LinearLayout layoutDayCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayCheck == null) {
        break missingId;
      }

      id = R.id.layout_left;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.left_reward_layout;
      // The left reward panel is a FrameLayout and the right one a LinearLayout. The layout must
      // match these types or the assignment throws ClassCastException.
      FrameLayout leftRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftRewardLayout == null) {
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

      id = R.id.state_left;
      FrameLayout stateLeft = ViewBindings.findChildViewById(rootView, id);
      if (stateLeft == null) {
        break missingId;
      }

      id = R.id.state_right;
      FrameLayout stateRight = ViewBindings.findChildViewById(rootView, id);
      if (stateRight == null) {
        break missingId;
      }

      id = R.id.text_left_free;
      TextView textLeftFree = ViewBindings.findChildViewById(rootView, id);
      if (textLeftFree == null) {
        break missingId;
      }

      id = R.id.text_left_received;
      TextView textLeftReceived = ViewBindings.findChildViewById(rootView, id);
      if (textLeftReceived == null) {
        break missingId;
      }

      id = R.id.text_right_received;
      TextView textRightReceived = ViewBindings.findChildViewById(rootView, id);
      if (textRightReceived == null) {
        break missingId;
      }

      id = R.id.vips_value_pay;
      TextView vipsValuePay = ViewBindings.findChildViewById(rootView, id);
      if (vipsValuePay == null) {
        break missingId;
      }

      // The root is cast here only after all twenty-one lookups have passed.
      return new DailyRewardItemBinding((ConstraintLayout) rootView, coinValueFree, coinValuePay,
          day, dayCheck, dayLine1, dayLine2, dayValue, imageRightLock, layoutDay, layoutDayCheck,
          layoutLeft, layoutRight, leftRewardLayout, rightRewardLayout, rightRewardPlus, stateLeft,
          stateRight, textLeftFree, textLeftReceived, textRightReceived, vipsValuePay);
    }
    // getResourceName returns the package-qualified name, so the message points at one specific
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
