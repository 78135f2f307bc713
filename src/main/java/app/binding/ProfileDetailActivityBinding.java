/*
 * Gives typed access to the profile detail screen: a ConstraintLayout root, thirty-four child
 * views found by id, and one field that is the root itself. Covered areas include toolbar, name,
 * country, online and VIP indicators, price, likes, gifts and video. The inflate methods build the
 * tree and pass its root to bind. bind fetches every view in one fixed sequence and passes them,
 * in that same sequence, to the private constructor. A single absent id stops the whole bind with
 * a NullPointerException naming it, so an instance is either fully filled or not created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.OnlineStatusView;
import com.renvito.pisoo.ui.profile.view.AppbarHeadView;

public final class ProfileDetailActivityBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind fills it and profileDetail from one rootView, so
   * both fields hold the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AppbarHeadView is a project view class, so bind requires a view of that class (or a subclass)
   * under appbar_head, not just any view with the id.
   */
  @NonNull
  public final AppbarHeadView appbarHead;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView callView;

  @NonNull
  public final ConstraintLayout chatTo;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  /**
   * Typed as FCHeadImageView rather than ImageView, so a plain ImageView under country_view fails
   * the type check in bind.
   */
  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final ImageView giftArrow;

  @NonNull
  public final LinearLayout giftGroup;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final TextView hegihtWeightView;

  @NonNull
  public final ConstraintLayout infoLay;

  @NonNull
  public final TextView likeDsc;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView nameText;

  /**
   * The lookup for this field must return an OnlineStatusView. Any other class under online_view
   * is rejected with ClassCastException during bind.
   */
  @NonNull
  public final OnlineStatusView onlineView;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * This field is the root itself, taken by a cast in bind, so it and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout profileDetail;

  @NonNull
  public final TextView signatureView;

  /**
   * Declared as plain View, so any view class under space_lay satisfies bind. Callers must cast it
   * themselves to use subclass methods.
   */
  @NonNull
  public final View spaceLay;

  /**
   * This is the androidx.appcompat Toolbar. A framework android.widget.Toolbar under this id would
   * fail the type check in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarEdit;

  @NonNull
  public final TextView ucodeView;

  @NonNull
  public final ConstraintLayout userinfoLayout;

  @NonNull
  public final ConstraintLayout userinfoLayout2;

  @NonNull
  public final ConstraintLayout videoContent;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ImageView vipView;

  /**
   * The parameter order must match the argument order in bind's return statement. Many neighbours
   * share a type, for example several TextViews in a row, so a swapped pair still compiles but
   * binds the wrong views.
   */
  private ProfileDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppbarHeadView appbarHead, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView callView, @NonNull ConstraintLayout chatTo,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCHeadImageView countryView, @NonNull ImageView giftArrow,
      @NonNull LinearLayout giftGroup, @NonNull ConstraintLayout giftLayout,
      @NonNull TextView giftTitle, @NonNull TextView hegihtWeightView,
      @NonNull ConstraintLayout infoLay, @NonNull TextView likeDsc, @NonNull ImageView likeIcon,
      @NonNull ConstraintLayout likeLayout, @NonNull TextView likeText, @NonNull TextView minUnint,
      @NonNull TextView nameText, @NonNull OnlineStatusView onlineView, @NonNull TextView price,
      @NonNull LinearLayout priceLayout, @NonNull ConstraintLayout profileDetail,
      @NonNull TextView signatureView, @NonNull View spaceLay, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarEdit, @NonNull TextView ucodeView,
      @NonNull ConstraintLayout userinfoLayout, @NonNull ConstraintLayout userinfoLayout2,
      @NonNull ConstraintLayout videoContent, @NonNull ConstraintLayout videoLayout,
      @NonNull TextView videoTitle, @NonNull ImageView vipView) {
    // The constructor stores the references as given and checks nothing itself; the null checks
    // happen in bind before it is called.
    this.rootView = rootView;
    this.appbarHead = appbarHead;
    this.bottomLayout = bottomLayout;
    this.callView = callView;
    this.chatTo = chatTo;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.giftArrow = giftArrow;
    this.giftGroup = giftGroup;
    this.giftLayout = giftLayout;
    this.giftTitle = giftTitle;
    this.hegihtWeightView = hegihtWeightView;
    this.infoLay = infoLay;
    this.likeDsc = likeDsc;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
    this.minUnint = minUnint;
    this.nameText = nameText;
    this.onlineView = onlineView;
    this.price = price;
    this.priceLayout = priceLayout;
    this.profileDetail = profileDetail;
    this.signatureView = signatureView;
    this.spaceLay = spaceLay;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEdit = toolbarEdit;
    this.ucodeView = ucodeView;
    this.userinfoLayout = userinfoLayout;
    this.userinfoLayout2 = userinfoLayout2;
    this.videoContent = videoContent;
    this.videoLayout = videoLayout;
    this.videoTitle = videoTitle;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // caller attaches the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater build the root's layout parameters but is not attached to it
    // here. The explicit addView below does that and requires a non-null parent.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id still naming that view. For
    // example, if like_icon is missing, the thirteen views found before it are dropped and the
    // message names like_icon.
    missingId: {
      id = R.id.appbar_head;
      // findChildViewById is generic, so the assignment to each declared type checks the view's
      // class. A view of the wrong class under a listed id throws ClassCastException rather than
      // reaching the missing-view path.
      AppbarHeadView appbarHead = ViewBindings.findChildViewById(rootView, id);
      if (appbarHead == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.call_view;
      ImageView callView = ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

      id = R.id.chat_to;
      ConstraintLayout chatTo = ViewBindings.findChildViewById(rootView, id);
      if (chatTo == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.gift_arrow;
      ImageView giftArrow = ViewBindings.findChildViewById(rootView, id);
      if (giftArrow == null) {
        break missingId;
      }

      id = R.id.gift_group;
      LinearLayout giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.hegiht_weight_view;
      TextView hegihtWeightView = ViewBindings.findChildViewById(rootView, id);
      if (hegihtWeightView == null) {
        break missingId;
      }

      id = R.id.info_lay;
      ConstraintLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.like_dsc;
      TextView likeDsc = ViewBindings.findChildViewById(rootView, id);
      if (likeDsc == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_layout;
      ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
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

      // Filled by a cast instead of a lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException. That happens after the twenty-two lookups above have already
      // succeeded.
      ConstraintLayout profileDetail = (ConstraintLayout) rootView;

      id = R.id.signature_view;
      TextView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      // Any view class is accepted here, so this lookup can fail only because space_lay is absent,
      // never because of its type.
      id = R.id.space_lay;
      View spaceLay = ViewBindings.findChildViewById(rootView, id);
      if (spaceLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_edit;
      ImageView toolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.ucode_view;
      TextView ucodeView = ViewBindings.findChildViewById(rootView, id);
      if (ucodeView == null) {
        break missingId;
      }

      id = R.id.userinfo_layout;
      ConstraintLayout userinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout == null) {
        break missingId;
      }

      id = R.id.userinfo_layout2;
      ConstraintLayout userinfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout2 == null) {
        break missingId;
      }

      id = R.id.video_content;
      ConstraintLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // This is the last lookup, so a missing vip_view is reported only after all thirty-three
      // earlier lookups and the root cast have succeeded.
      id = R.id.vip_view;
      ImageView vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // rootView is cast once more for the private field. Every argument must keep the position
      // the constructor declares.
      return new ProfileDetailActivityBinding((ConstraintLayout) rootView, appbarHead, bottomLayout,
          callView, chatTo, countryLayout, countryText, countryView, giftArrow, giftGroup,
          giftLayout, giftTitle, hegihtWeightView, infoLay, likeDsc, likeIcon, likeLayout, likeText,
          minUnint, nameText, onlineView, price, priceLayout, profileDetail, signatureView,
          spaceLay, toolbar, toolbarBack, toolbarEdit, ucodeView, userinfoLayout, userinfoLayout2,
          videoContent, videoLayout, videoTitle, vipView);
    }
    // Turns the failing numeric id into its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
