/*
 * Binds the fifteen required child views of a ConstraintLayout-rooted layout into public final
 * fields, so callers reach them without findViewById. Either inflate overload leads into bind.
 * bind looks each id up in a fixed order and hands every result to the private constructor, so a
 * binding exists only when all fifteen were found. The one-argument inflate uses no parent. The
 * three-argument one adds the root to a parent before binding when asked.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

public final class PhoneCallNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCImageView bgImage;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final ImageView btnOkAnimView;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView notifyDesc;

  @NonNull
  public final FCImageView notifyIcon;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView textFree;

  @NonNull
  public final ImageView unitView;

  @NonNull
  public final ImageView userHeadAnimView1;

  @NonNull
  public final ImageView userHeadAnimView2;

  @NonNull
  public final ConstraintLayout viewExperienceCard;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field is ever null.
   * Each field is assigned once here and never reassigned.
   */
  private PhoneCallNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull FCImageView bgImage,
      @NonNull ImageView btnCancel, @NonNull ImageView btnOk, @NonNull ImageView btnOkAnimView,
      @NonNull TextView minUnint, @NonNull TextView notifyDesc, @NonNull FCImageView notifyIcon,
      @NonNull TextView notifyTitle, @NonNull TextView price, @NonNull LinearLayout priceLayout,
      @NonNull TextView textFree, @NonNull ImageView unitView,
      @NonNull ImageView userHeadAnimView1, @NonNull ImageView userHeadAnimView2,
      @NonNull ConstraintLayout viewExperienceCard) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnOkAnimView = btnOkAnimView;
    this.minUnint = minUnint;
    this.notifyDesc = notifyDesc;
    this.notifyIcon = notifyIcon;
    this.notifyTitle = notifyTitle;
    this.price = price;
    this.priceLayout = priceLayout;
    this.textFree = textFree;
    this.unitView = unitView;
    this.userHeadAnimView1 = userHeadAnimView1;
    this.userHeadAnimView2 = userHeadAnimView2;
    this.viewExperienceCard = viewExperienceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCallNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot generate layout params, so the layout_ attributes on
    // the root are not applied. The root gets a container's default params only when it is added
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCallNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root instead of the parent while still giving it the
    // parent's layout params. The manual addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_phone_call_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCallNotifyBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by its name.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the first in the list is the one
      // reported. For example, with btn_ok and price both missing, the message names btn_ok and
      // the views after it are never searched.
      id = R.id.bg_image;
      FCImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_anim_view;
      ImageView btnOkAnimView = ViewBindings.findChildViewById(rootView, id);
      if (btnOkAnimView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.notify_desc;
      TextView notifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (notifyDesc == null) {
        break missingId;
      }

      id = R.id.notify_icon;
      FCImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.text_free;
      TextView textFree = ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_1;
      ImageView userHeadAnimView1 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnimView1 == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_2;
      ImageView userHeadAnimView2 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnimView2 == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
      if (viewExperienceCard == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view message.
      return new PhoneCallNotifyBinding((ConstraintLayout) rootView, bgImage, btnCancel, btnOk,
          btnOkAnimView, minUnint, notifyDesc, notifyIcon, notifyTitle, price, priceLayout,
          textFree, unitView, userHeadAnimView1, userHeadAnimView2, viewExperienceCard);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // the full package:type/name form and throws Resources.NotFoundException if the id is unknown
    // to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
