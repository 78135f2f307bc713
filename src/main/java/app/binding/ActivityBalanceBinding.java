/*
 * Wraps the balance screen layout and resolves fifteen required child views into final fields,
 * among them a toolbar, a recharge RecyclerView, and first-item icon, name and price views. The
 * inflate overloads create the view tree and pass it to bind, which checks each id in a fixed
 * order. bind is the only caller of the private constructor, so a returned binding has no null
 * fields. Callers use getRoot to install the tree and the public fields to fill it.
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

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps nothing but final view references. Binding a different tree therefore means calling bind
 * again and getting a new instance.
 */
public final class ActivityBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView chargeRecyclerview;

  @NonNull
  public final TextView descLay;

  @NonNull
  public final ImageView diamondImg;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final TextView moreTitle;

  @NonNull
  public final ImageView moreTrans;

  @NonNull
  public final ConstraintLayout rechargeLay;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull ImageView back, @NonNull RecyclerView chargeRecyclerview, @NonNull TextView descLay,
      @NonNull ImageView diamondImg, @NonNull ImageView firstIcon, @NonNull TextView firstName,
      @NonNull TextView firstPrice, @NonNull LinearLayout headLayout,
      @NonNull ConstraintLayout mainLay, @NonNull ConstraintLayout moneyLayout,
      @NonNull TextView moreTitle, @NonNull ImageView moreTrans,
      @NonNull ConstraintLayout rechargeLay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.account = account;
    this.back = back;
    this.chargeRecyclerview = chargeRecyclerview;
    this.descLay = descLay;
    this.diamondImg = diamondImg;
    this.firstIcon = firstIcon;
    this.firstName = firstName;
    this.firstPrice = firstPrice;
    this.headLayout = headLayout;
    this.mainLay = mainLay;
    this.moneyLayout = moneyLayout;
    this.moreTitle = moreTitle;
    this.moreTrans = moreTrans;
    this.rechargeLay = rechargeLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give back an unattached root, with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated ConstraintLayout instead of the parent. The manual addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all fifteen ids beneath its root, whether it was just
   * inflated or obtained elsewhere.
   */
  @NonNull
  public static ActivityBalanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A null result exits the block with id still set to that lookup. For instance, if account and
    // back resolve but charge_recyclerview does not, id is R.id.charge_recyclerview and no later
    // ids are searched.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.charge_recyclerview;
      // findChildViewById is generic, so the result's type is checked at this assignment. A view
      // of another class under this id throws ClassCastException here and never reaches the
      // missing-id error.
      RecyclerView chargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.desc_lay;
      TextView descLay = ViewBindings.findChildViewById(rootView, id);
      if (descLay == null) {
        break missingId;
      }

      id = R.id.diamond_img;
      ImageView diamondImg = ViewBindings.findChildViewById(rootView, id);
      if (diamondImg == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_price;
      TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.money_layout;
      ConstraintLayout moneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.more_title;
      TextView moreTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTitle == null) {
        break missingId;
      }

      id = R.id.more_trans;
      ImageView moreTrans = ViewBindings.findChildViewById(rootView, id);
      if (moreTrans == null) {
        break missingId;
      }

      id = R.id.recharge_lay;
      ConstraintLayout rechargeLay = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top view of another class fails here with
      // ClassCastException.
      return new ActivityBalanceBinding((ConstraintLayout) rootView, account, back,
          chargeRecyclerview, descLay, diamondImg, firstIcon, firstName, firstPrice, headLayout,
          mainLay, moneyLayout, moreTitle, moreTrans, rechargeLay, toolbar);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
