/*
 * Binds a ConstraintLayout-rooted layout to an ImageView, a nested ConstraintLayout, a TextView
 * and a MISScrollViewPager. bind looks the four children up in order and constructs the binding
 * only when all are present. Both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

import me.nereo.multi_image_selector.view.MISScrollViewPager;

public final class PreviewMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backEvent;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MISScrollViewPager viewPager;

  private PreviewMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backEvent,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleView,
      @NonNull MISScrollViewPager viewPager) {
    this.rootView = rootView;
    this.backEvent = backEvent;
    this.titleLayout = titleLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are generated for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the root itself. addView below attaches it only when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_preview_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewMediaBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.back_event;
      ImageView backEvent = ViewBindings.findChildViewById(rootView, id);
      if (backEvent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The field is named viewPager but the resource id is viewpager. The R constant comes from
      // the layout, so renaming the id there stops this line from compiling.
      id = R.id.viewpager;
      MISScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even after all four lookups succeed.
      return new PreviewMediaBinding((ConstraintLayout) rootView, backEvent, titleLayout, titleView,
          viewPager);
    }
    // Reached only through a break. The message names the first of the four ids, in lookup order,
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
