/*
 * Inflates a layout whose root is a ConstraintLayout and keeps a typed reference to its one
 * required child, first_charge_view, checking at bind time that it exists. Callers either go
 * through inflate, which adds the root to a parent only when asked, or call bind on a view they
 * already inflated.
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

import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.lottery.FirstChargeView;

public final class FirstChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FirstChargeView firstChargeView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private FirstChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FirstChargeView firstChargeView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.firstChargeView = firstChargeView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still sizes the root with the parent's layout params, but makes inflate return
    // the root itself rather than the parent. With attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.pisoo_layout_panel_first_charge_ac_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChargeBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.first_charge_view;
      FirstChargeView firstChargeView = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeView == null) {
        break missingId;
      }

      // rootLayout is not looked up: it is the root cast again, so it and getRoot() name the same
      // view. A root of another type fails with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FirstChargeBinding((ConstraintLayout) rootView, firstChargeView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
