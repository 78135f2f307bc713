/*
 * Gives typed access to the private chat screen layout: a ConstraintLayout root holding three
 * toolbar views, a frame, an online status text and the toolbar itself. Inflating and binding an
 * existing view both end in bind. bind resolves the six children in declaration order and builds
 * the object only when all are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class PrivateChatActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonToolbarLeft;

  @NonNull
  public final ImageView commonToolbarRightView;

  @NonNull
  public final TextView commonToolbarTitle;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView onlineStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * against null.
   */
  private PrivateChatActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonToolbarLeft, @NonNull ImageView commonToolbarRightView,
      @NonNull TextView commonToolbarTitle, @NonNull FrameLayout frame,
      @NonNull TextView onlineStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commonToolbarLeft = commonToolbarLeft;
    this.commonToolbarRightView = commonToolbarRightView;
    this.commonToolbarTitle = commonToolbarTitle;
    this.frame = frame;
    this.onlineStatus = onlineStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against a container and
    // the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive the root's layout parameters. Attachment is
    // done explicitly below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the still-set id to the throw below. For example, if common_toolbar_title is
    // absent, both image lookups have already succeeded, yet the message names only the title id.
    missingId: {
      id = R.id.common_toolbar_left;
      ImageView commonToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarLeft == null) {
        break missingId;
      }

      id = R.id.common_toolbar_right_view;
      ImageView commonToolbarRightView = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarRightView == null) {
        break missingId;
      }

      id = R.id.common_toolbar_title;
      TextView commonToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarTitle == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.online_status;
      TextView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Even after all six lookups succeed, this cast throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new PrivateChatActivityBinding((ConstraintLayout) rootView, commonToolbarLeft,
          commonToolbarRightView, commonToolbarTitle, frame, onlineStatus, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
