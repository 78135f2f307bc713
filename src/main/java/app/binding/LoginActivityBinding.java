/*
 * Binds the login screen layout, a ConstraintLayout root with nine required children, including
 * two LoginscrollLayout views and a TermsLineView. There are three ways in: the one-argument
 * inflate for a view with no parent, the three-argument form to inflate against a parent, or bind
 * on a view that already exists. Every path ends in bind, which checks the ids in a fixed order
 * and throws with the name of the first one missing. A returned binding therefore always has all
 * nine fields set.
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

import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.login.view.LoginscrollLayout;
import com.renvito.pisoo.ui.login.view.TermsLineView;

public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView googleLoginText;

  @NonNull
  public final LinearLayout googleLoginView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout otherLoginView;

  @NonNull
  public final TextView quickLoginText;

  @NonNull
  public final LinearLayout quickLoginView;

  @NonNull
  public final LoginscrollLayout scrollingBottom;

  /**
   * scrollingBottom and scrollingTop share one type, so only the constructor's argument order
   * decides which view each field holds.
   */
  @NonNull
  public final LoginscrollLayout scrollingTop;

  @NonNull
  public final TermsLineView termslineLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The assignments do
   * no checks of their own.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView googleLoginText, @NonNull LinearLayout googleLoginView,
      @NonNull ImageView imageView, @NonNull LinearLayout otherLoginView,
      @NonNull TextView quickLoginText, @NonNull LinearLayout quickLoginView,
      @NonNull LoginscrollLayout scrollingBottom, @NonNull LoginscrollLayout scrollingTop,
      @NonNull TermsLineView termslineLayout) {
    this.rootView = rootView;
    this.googleLoginText = googleLoginText;
    this.googleLoginView = googleLoginView;
    this.imageView = imageView;
    this.otherLoginView = otherLoginView;
    this.quickLoginText = quickLoginText;
    this.quickLoginView = quickLoginView;
    this.scrollingBottom = scrollingBottom;
    this.scrollingTop = scrollingTop;
    this.termslineLayout = termslineLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. If attachToParent is true, parent must be non-null,
    // since the line below calls addView on it directly.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise all nine lookups may succeed and the cast at
   * the return still throws ClassCastException.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.google_login_text;
      TextView googleLoginText = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginText == null) {
        break missingId;
      }

      id = R.id.google_login_view;
      LinearLayout googleLoginView = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginView == null) {
        break missingId;
      }

      // The lookup uses R.id.imageView, an id whose name is written in the same form as the field,
      // unlike the underscore names of the other ids.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.other_login_view;
      LinearLayout otherLoginView = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginView == null) {
        break missingId;
      }

      id = R.id.quick_login_text;
      TextView quickLoginText = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginText == null) {
        break missingId;
      }

      id = R.id.quick_login_view;
      LinearLayout quickLoginView = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginView == null) {
        break missingId;
      }

      id = R.id.scrolling_bottom;
      LoginscrollLayout scrollingBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollingBottom == null) {
        break missingId;
      }

      id = R.id.scrolling_top;
      LoginscrollLayout scrollingTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollingTop == null) {
        break missingId;
      }

      id = R.id.termsline_layout;
      TermsLineView termslineLayout = ViewBindings.findChildViewById(rootView, id);
      if (termslineLayout == null) {
        break missingId;
      }

      // Worked example: if only termsline_layout were absent, eight lookups succeed and the break
      // leaves id at R.id.termsline_layout. The message then ends in id/termsline_layout.
      return new LoginActivityBinding((ConstraintLayout) rootView, googleLoginText, googleLoginView,
          imageView, otherLoginView, quickLoginText, quickLoginView, scrollingBottom, scrollingTop,
          termslineLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
