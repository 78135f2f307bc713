/*
 * Holds the view references for the password-setting screen: two password inputs with their icon
 * buttons, a back icon, a next button, a title and a toolbar. The no-argument inflate delegates to
 * the three-argument form with no parent, which inflates the layout and passes the tree to bind.
 * bind checks each child id in order and stops at the first absent one. mainLayout is not looked
 * up like the other views: it is the root view itself, so mainLayout and getRoot return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class PasswordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnNewPassword;

  @NonNull
  public final ImageView btnNewPasswordAgain;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final EditText editNewPasswordAgain;

  @NonNull
  public final ImageView passwordBack;

  @NonNull
  public final TextView passwordBtnNext;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView verifyTitle;

  @NonNull
  public final Toolbar verifyToolbar;

  private PasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNewPassword, @NonNull ImageView btnNewPasswordAgain,
      @NonNull LinearLayout contentLay, @NonNull EditText editNewPassword,
      @NonNull EditText editNewPasswordAgain, @NonNull ImageView passwordBack,
      @NonNull TextView passwordBtnNext, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView verifyTitle, @NonNull Toolbar verifyToolbar) {
    this.root = rootView;
    this.btnNewPassword = btnNewPassword;
    this.btnNewPasswordAgain = btnNewPasswordAgain;
    this.contentLay = contentLay;
    this.editNewPassword = editNewPassword;
    this.editNewPasswordAgain = editNewPasswordAgain;
    this.passwordBack = passwordBack;
    this.passwordBtnNext = passwordBtnNext;
    this.mainLayout = mainLayout;
    this.verifyTitle = verifyTitle;
    this.verifyToolbar = verifyToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_
    // attributes on the layout's root are not applied and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_activity_password, parent, false);
    // A null parent combined with attachToParent true would throw here; the one-argument inflate
    // never does this because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can name the one
    // that was missing.
    int id;
    missingId: {
      id = R.id.btn_new_password;
      // Lookups run in this fixed order; when several views are absent, only the first one in this
      // order is reported.
      ImageView btnNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPassword == null) {
        break missingId;
      }

      id = R.id.btn_new_password_again;
      ImageView btnNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      EditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password_again;
      EditText editNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (editNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.password_back;
      ImageView passwordBack = ViewBindings.findChildViewById(rootView, id);
      if (passwordBack == null) {
        break missingId;
      }

      id = R.id.password_btn_next;
      TextView passwordBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtnNext == null) {
        break missingId;
      }

      // No lookup or null check here: findChildViewById only searches below rootView, so the root
      // itself serves as mainLayout. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.verify_title;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      id = R.id.verify_toolbar;
      Toolbar verifyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (verifyToolbar == null) {
        break missingId;
      }

      // The same root object is passed twice, once as root and once as mainLayout.
      return new PasswordActivityBinding((ConstraintLayout) rootView, btnNewPassword,
          btnNewPasswordAgain, contentLay, editNewPassword, editNewPasswordAgain, passwordBack,
          passwordBtnNext, mainLayout, verifyTitle, verifyToolbar);
    }
    // The failure is signalled as an unchecked NullPointerException carrying the full resource
    // name of the absent id, so callers get no compile-time warning to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
