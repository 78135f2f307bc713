/*
 * Binds the prompt-recharge screen: the two background pictures it cross-fades between.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

/**
 * Binds the prompt-recharge layout. inflate builds the view tree, attaches it to the parent only
 * when asked, and hands it to bind. bind looks up both background ImageViews by id and wraps them
 * with the root FrameLayout. bind throws a NullPointerException naming the first id it cannot
 * find, so a layout missing either image never yields a binding.
 */
public final class PromptRechargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage1;

  @NonNull
  public final ImageView bgImage2;

  private PromptRechargeBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage1, @NonNull ImageView bgImage2) {
    this.rootView = rootView;
    this.bgImage1 = bgImage1;
    this.bgImage2 = bgImage2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself rather than the parent; attaching is
    // then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_prompt_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptRechargeBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      id = R.id.bg_image_1;
      ImageView bgImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage1 == null) {
        break missingId;
      }

      id = R.id.bg_image_2;
      ImageView bgImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PromptRechargeBinding((FrameLayout) rootView, bgImage1, bgImage2);
    }
    // Reached only through a break, so id names the lookup that failed, for example bg_image_2
    // when only the first image is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
