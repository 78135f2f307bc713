/*
 * Binds the settings screen layout to typed fields: a toolbar, back button and title, a set of
 * RelativeLayout rows, the version text and a cancel text. The one-argument inflate gives a
 * detached root, and the three-argument form may attach it to a parent. Both end in bind, which
 * resolves each child by id in a fixed order and passes them to the private constructor.
 * settingContent is not a separate child but the root itself, so it and getRoot return the same
 * object. If any id has no matching view, bind throws NullPointerException carrying that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class SettingBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to settingContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout blackListLayout;

  /**
   * Looked up under the id cancle. The field name differs from the id, so search the layout by the
   * id, not by the field name.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RelativeLayout childrenLayout;

  @NonNull
  public final RelativeLayout disableAccountLayout;

  @NonNull
  public final RelativeLayout logOutLayout;

  @NonNull
  public final RelativeLayout privacyLayout;

  /**
   * Set from the root view rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout settingContent;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final RelativeLayout termsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final TextView versionValue;

  private SettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout blackListLayout, @NonNull TextView cancelText,
      @NonNull RelativeLayout childrenLayout, @NonNull RelativeLayout disableAccountLayout,
      @NonNull RelativeLayout logOutLayout, @NonNull RelativeLayout privacyLayout,
      @NonNull ConstraintLayout settingContent, @NonNull ImageView settingBack,
      @NonNull Toolbar settingToolbar, @NonNull RelativeLayout termsLayout,
      @NonNull TextView title, @NonNull RelativeLayout versionLayout,
      @NonNull TextView versionValue) {
    this.rootView = rootView;
    this.blackListLayout = blackListLayout;
    this.cancelText = cancelText;
    this.childrenLayout = childrenLayout;
    this.disableAccountLayout = disableAccountLayout;
    this.logOutLayout = logOutLayout;
    this.privacyLayout = privacyLayout;
    this.settingContent = settingContent;
    this.settingBack = settingBack;
    this.settingToolbar = settingToolbar;
    this.termsLayout = termsLayout;
    this.title = title;
    this.versionLayout = versionLayout;
    this.versionValue = versionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null and
   * throws.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // id always holds the last attempted id, so a break reports the first view not found in this
    // order.
    missingId: {
      id = R.id.black_list_layout;
      RelativeLayout blackListLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackListLayout == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.children_layout;
      RelativeLayout childrenLayout = ViewBindings.findChildViewById(rootView, id);
      if (childrenLayout == null) {
        break missingId;
      }

      id = R.id.disable_account_layout;
      RelativeLayout disableAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableAccountLayout == null) {
        break missingId;
      }

      id = R.id.log_out_layout;
      RelativeLayout logOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logOutLayout == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that isn't a ConstraintLayout fails here with
      // ClassCastException only if the six lookups above all succeeded; an earlier missing view is
      // reported first.
      ConstraintLayout settingContent = (ConstraintLayout) rootView;

      id = R.id.setting_back;
      ImageView settingBack = ViewBindings.findChildViewById(rootView, id);
      if (settingBack == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      RelativeLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      // Lookups are scoped to this root, so sharing the id title with other bound layouts causes
      // no clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_value;
      TextView versionValue = ViewBindings.findChildViewById(rootView, id);
      if (versionValue == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object.
      return new SettingBinding((ConstraintLayout) rootView, blackListLayout, cancelText,
          childrenLayout, disableAccountLayout, logOutLayout, privacyLayout, settingContent,
          settingBack, settingToolbar, termsLayout, title, versionLayout, versionValue);
    }
    // Reached only after a break. getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
