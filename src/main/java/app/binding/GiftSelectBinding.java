/*
 * Binds a layout whose root is a ConstraintLayout but exposes no child views, so the binding only
 * gives typed access to that root. inflate inflates the layout and calls bind, which checks for
 * null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvito.pisoo.R;

public final class GiftSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private GiftSelectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_activity_gift_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSelectBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else touches rootView before the cast, and casting null
    // succeeds in Java. Without this check, a null input would yield a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GiftSelectBinding((ConstraintLayout) rootView);
  }
}
