/*
 * Binds the app bar header layout, a ViewPager2 plus a LinearLayout for indicators, to typed final
 * fields. inflate creates the layout and delegates to bind, which finds both children and throws
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvito.pisoo.R;

public final class AppbarHeadviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 appbarViewPager;

  @NonNull
  public final LinearLayout indicatorContainer;

  private AppbarHeadviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 appbarViewPager, @NonNull LinearLayout indicatorContainer) {
    this.rootView = rootView;
    this.appbarViewPager = appbarViewPager;
    this.indicatorContainer = indicatorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater never attaches the view;
   * addView does.
   */
  @NonNull
  public static AppbarHeadviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_view_appbar_headview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarHeadviewBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // The lookup order decides which id is reported: if both children are absent, appbar_viewpager
    // is named.
    missingId: {
      id = R.id.appbar_viewpager;
      ViewPager2 appbarViewPager = ViewBindings.findChildViewById(rootView, id);
      if (appbarViewPager == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The root's type is checked only here, after both lookups succeed, so a root that isn't a
      // ConstraintLayout fails with ClassCastException.
      return new AppbarHeadviewBinding((ConstraintLayout) rootView, appbarViewPager,
          indicatorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
