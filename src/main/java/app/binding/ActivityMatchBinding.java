/*
 * Gives typed access to the views of the match screen layout. These are seven image views, six
 * text views, a Button, an FCHeadImageView and four nested ConstraintLayouts. The two inflate
 * overloads create the layout and delegate to bind, which fetches all nineteen children by id in a
 * fixed order and only then calls the private constructor. Every field is public and final, so
 * callers read the views directly and the references cannot change after binding. Any missing
 * child stops binding with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMatchBinding implements ViewBinding {
  /**
   * The view bind received, returned by getRoot; unlike phoneRoot it is not found by any child id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView1;

  @NonNull
  public final ImageView animationView2;

  @NonNull
  public final ImageView animationView3;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout connectingInfo;

  @NonNull
  public final TextView connectingNickname;

  @NonNull
  public final TextView girlsOnline;

  @NonNull
  public final TextView girlsOnlineNumber;

  @NonNull
  public final FCHeadImageView headEnd;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView matchIcon;

  @NonNull
  public final ConstraintLayout matchLayout;

  @NonNull
  public final TextView matchState;

  @NonNull
  public final ImageView matchSuccess;

  @NonNull
  public final ConstraintLayout matchUsersLayout;

  @NonNull
  public final TextView matchWaitingText;

  /**
   * Filled from a lookup by R.id.phone_root, not from the top view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout phoneRoot;

  @NonNull
  public final Button topUp;

  @NonNull
  public final TextView topUpAccelerate;

  /**
   * Several parameters share a type: seven ImageViews, six TextViews and five ConstraintLayouts.
   * Swapping two of them in the call from bind would still compile but would store the wrong views
   * in those fields.
   */
  private ActivityMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView1, @NonNull ImageView animationView2,
      @NonNull ImageView animationView3, @NonNull ImageView close,
      @NonNull ConstraintLayout connectingInfo, @NonNull TextView connectingNickname,
      @NonNull TextView girlsOnline, @NonNull TextView girlsOnlineNumber,
      @NonNull FCHeadImageView headEnd, @NonNull ImageView imageView2,
      @NonNull ImageView matchIcon, @NonNull ConstraintLayout matchLayout,
      @NonNull TextView matchState, @NonNull ImageView matchSuccess,
      @NonNull ConstraintLayout matchUsersLayout, @NonNull TextView matchWaitingText,
      @NonNull ConstraintLayout phoneRoot, @NonNull Button topUp,
      @NonNull TextView topUpAccelerate) {
    this.rootView = rootView;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.animationView3 = animationView3;
    this.close = close;
    this.connectingInfo = connectingInfo;
    this.connectingNickname = connectingNickname;
    this.girlsOnline = girlsOnline;
    this.girlsOnlineNumber = girlsOnlineNumber;
    this.headEnd = headEnd;
    this.imageView2 = imageView2;
    this.matchIcon = matchIcon;
    this.matchLayout = matchLayout;
    this.matchState = matchState;
    this.matchSuccess = matchSuccess;
    this.matchUsersLayout = matchUsersLayout;
    this.matchWaitingText = matchWaitingText;
    this.phoneRoot = phoneRoot;
    this.topUp = topUp;
    this.topUpAccelerate = topUpAccelerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater always returns the layout's own root, which
    // bind needs; when attaching, it would return the parent instead.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_match, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // Lookups run in constructor-parameter order, and that order decides which id is reported
      // when more than one view is missing.
      id = R.id.animation_view_1;
      ImageView animationView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationView1 == null) {
        break missingId;
      }

      id = R.id.animation_view_2;
      ImageView animationView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.animation_view_3;
      ImageView animationView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationView3 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.connecting_info;
      ConstraintLayout connectingInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectingInfo == null) {
        break missingId;
      }

      id = R.id.connecting_nickname;
      TextView connectingNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectingNickname == null) {
        break missingId;
      }

      id = R.id.girls_online;
      TextView girlsOnline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (girlsOnline == null) {
        break missingId;
      }

      id = R.id.girls_online_number;
      TextView girlsOnlineNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (girlsOnlineNumber == null) {
        break missingId;
      }

      id = R.id.head_end;
      FCHeadImageView headEnd = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (headEnd == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.match_icon;
      ImageView matchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matchIcon == null) {
        break missingId;
      }

      id = R.id.match_layout;
      ConstraintLayout matchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.match_state;
      TextView matchState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchState == null) {
        break missingId;
      }

      id = R.id.match_success;
      ImageView matchSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matchSuccess == null) {
        break missingId;
      }

      id = R.id.match_users_layout;
      ConstraintLayout matchUsersLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (matchUsersLayout == null) {
        break missingId;
      }

      id = R.id.match_waiting_text;
      TextView matchWaitingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchWaitingText == null) {
        break missingId;
      }

      id = R.id.phone_root;
      ConstraintLayout phoneRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneRoot == null) {
        break missingId;
      }

      id = R.id.top_up;
      // Cast to Button, so the view under R.id.top_up must be a Button or a subclass of it.
      Button topUp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.top_up_accelerate;
      TextView topUpAccelerate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topUpAccelerate == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the cast requires the top view
      // to be a ConstraintLayout.
      return new ActivityMatchBinding((ConstraintLayout) rootView, animationView1, animationView2,
          animationView3, close, connectingInfo, connectingNickname, girlsOnline, girlsOnlineNumber,
          headEnd, imageView2, matchIcon, matchLayout, matchState, matchSuccess, matchUsersLayout,
          matchWaitingText, phoneRoot, topUp, topUpAccelerate);
    }
    // Suppose only R.id.match_state is missing. The twelve earlier lookups succeed, id is left at
    // R.id.match_state, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
