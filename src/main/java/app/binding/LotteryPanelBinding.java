/*
 * Binds pisoo_layout_panel_lottery: a ConstraintLayout root holding the lottery_view LotteryView.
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
import com.renvito.pisoo.ui.lottery.LotteryView;

public final class LotteryPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LotteryView lotteryView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private LotteryPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LotteryView lotteryView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.lotteryView = lotteryView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still sizes the root with the parent's layout params, but makes inflate return
    // the root itself rather than the parent. With attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.pisoo_layout_panel_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryPanelBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.lottery_view;
      LotteryView lotteryView = ViewBindings.findChildViewById(rootView, id);
      if (lotteryView == null) {
        break missingId;
      }

      // rootLayout is not looked up: it is the root cast again, so it and getRoot() name the same
      // view. A root of another type fails with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LotteryPanelBinding((ConstraintLayout) rootView, lotteryView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
