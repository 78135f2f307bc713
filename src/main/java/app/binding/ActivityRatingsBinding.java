/*
 * Inflates or wraps the ratings screen layout and resolves its ten required child views into final
 * fields once, so callers reach them without repeated lookups. The inflate overloads build the
 * view tree and hand it to bind. bind does every lookup and is the only caller of the private
 * constructor, so a returned binding never holds a null field. Callers take the tree from getRoot
 * to attach or display it.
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

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only references to views that belong to the inflated tree, and never changes a field after
 * construction.
 */
public final class ActivityRatingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout callInfo;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView ratings;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final FCImageView userHead;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final View view;

  private ActivityRatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callInfo, @NonNull TextView close, @NonNull TextView cost,
      @NonNull TextView duration, @NonNull ImageView imageView, @NonNull TextView ratings,
      @NonNull TextView textView2, @NonNull FCImageView userHead, @NonNull TextView userNickname,
      @NonNull View view) {
    this.rootView = rootView;
    this.callInfo = callInfo;
    this.close = close;
    this.cost = cost;
    this.duration = duration;
    this.imageView = imageView;
    this.ratings = ratings;
    this.textView2 = textView2;
    this.userHead = userHead;
    this.userNickname = userNickname;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and without layout params
    // taken from a parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so root stays the layout's own top view rather than the
    // parent, while parent still supplies layout params. Attaching is done by addView instead,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this block with id still set to the id being searched, which
    // skips the return. For example, if call_info is found but close is not, id equals R.id.close
    // when control reaches the error code.
    missingId: {
      id = R.id.call_info;
      ConstraintLayout callInfo = ViewBindings.findChildViewById(rootView, id);
      if (callInfo == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ratings;
      TextView ratings = ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-id error.
      return new ActivityRatingsBinding((ConstraintLayout) rootView, callInfo, close, cost,
          duration, imageView, ratings, textView2, userHead, userNickname, view);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
