/*
 * Binds the notification-permission prompt dialog: a header picture, a confirm button and a
 * close button.
 */
package app.binding;

import android.view.LayoutInflater;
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
 * Holds three child views and the root, all final; bind is the only path to an instance, so each
 * field refers to a view found in the inflated layout.
 */
public final class FcDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnClose;

  /**
   * Argument order matters here: headerView and btnClose are both ImageView, so swapping them
   * would still compile.
   */
  private FcDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerView, @NonNull TextView btnConfirm, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.btnConfirm = btnConfirm;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false; with attachToParent true the
    // root is added below, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_fc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcDialogBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      id = R.id.header_view;
      ImageView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // btnConfirm must be a TextView or a subclass; other view types under btn_confirm fail the
      // assignment with ClassCastException.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new FcDialogBinding((ConstraintLayout) rootView, headerView, btnConfirm, btnClose);
    }
    // Only reached by a break; getResourceName turns the stored id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
