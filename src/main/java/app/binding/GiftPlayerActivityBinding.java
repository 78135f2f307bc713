/*
 * Binds the gift player layout, whose only required child is an SVGAImageView held as
 * giftAnimation. The one-argument inflate builds the tree without a parent and the three-argument
 * one can attach it. Both end in bind, which checks for the child and casts the root to
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.renvito.pisoo.R;

public final class GiftPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView giftAnimation;

  private GiftPlayerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView giftAnimation) {
    this.rootView = rootView;
    this.giftAnimation = giftAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root carries no container layout params and is
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_activity_gift_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPlayerActivityBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      id = R.id.gift_animation;
      SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // The root cast happens only after giftAnimation is found, so a missing child is reported
      // first.
      return new GiftPlayerActivityBinding((ConstraintLayout) rootView, giftAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
