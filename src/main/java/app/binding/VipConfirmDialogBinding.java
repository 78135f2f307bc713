/*
 * Gives typed access to the VIP confirmation dialog layout: a FrameLayout root holding a title, a
 * description, an image, a guideline and two text views labelled later and to_buy. Both inflate
 * methods end in bind. bind resolves the six views in order and throws a NullPointerException
 * naming the first one it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class VipConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * A Guideline draws nothing and only positions siblings inside a ConstraintLayout, yet bind
   * treats it as required like the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toBuy;

  private VipConfirmDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView desc,
      @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull TextView later,
      @NonNull TextView title, @NonNull TextView toBuy) {
    this.rootView = rootView;
    this.desc = desc;
    this.guideline = guideline;
    this.imageView = imageView;
    this.later = later;
    this.title = title;
    this.toBuy = toBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created detached, and its layout parameters are left for
    // whoever adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout parameters without attaching it. Attaching happens only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_vip_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, so when several views are absent the message names only
    // the first: desc is reported before to_buy.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_buy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout comes last, so a root of another type passes every lookup
      // and then throws ClassCastException here.
      return new VipConfirmDialogBinding((FrameLayout) rootView, desc, guideline, imageView, later,
          title, toBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
