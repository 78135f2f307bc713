/*
 * Binds the account-and-password sign-in page: back, the two inputs and the sign-in button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

/**
 * Holds four child views and the root, final and non-null; the constructor is private, so bind is
 * where every instance is made.
 */
public final class OtherLoginPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView loginView;

  /**
   * The two EditText fields give callers direct access to the typed account and password text; the
   * binding itself reads nothing from them.
   */
  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * Stores the views exactly as bind passes them, without checking them again.
   */
  private OtherLoginPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView, @NonNull TextView loginView, @NonNull EditText accountInput, @NonNull EditText passwordInput) {
    this.rootView = rootView;
    this.backView = backView;
    this.loginView = loginView;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater does not apply the root's XML width and height as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's root; a parent, when passed,
    // lends layout params and gets the root added only if attachToParent is true.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherLoginPageBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.login_view;
      TextView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      // The two inputs are looked up after back_view and login_view, so if the back view is
      // missing the error names back_view even when the inputs are missing too.
      id = R.id.account_input;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OtherLoginPageBinding((ConstraintLayout) rootView, backView, loginView, accountInput, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
