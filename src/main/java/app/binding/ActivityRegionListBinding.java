/*
 * Wraps the region list screen layout, which has a toolbar with back, title and right button, a
 * RecyclerView of regions, a SortSlideBar and an empty-state container; bind resolves all of them
 * into final fields. Both inflate overloads end in bind, the sole caller of the private
 * constructor, so no field is ever null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.SortSlideBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRegionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Required like every other field, so bind throws if the layout lacks this id.
   */
  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SortSlideBar regionBar;

  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivLine;

  private ActivityRegionListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout emptyContainer, @NonNull SortSlideBar regionBar,
      @NonNull RecyclerView regionList, @NonNull TextView rightBtn, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull View toolbarDivLine) {
    this.rootView = rootView;
    this.back = back;
    this.emptyContainer = emptyContainer;
    this.regionBar = regionBar;
    this.regionList = regionList;
    this.rightBtn = rightBtn;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarDivLine = toolbarDivLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent, and hence no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated ConstraintLayout. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_region_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A null lookup breaks out of the block with id still naming it. For example, if back is found
    // but empty_container is not, the message names empty_container and region_bar is never
    // searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.region_bar;
      // The generic lookup's result is checked at this assignment. A view of another class under
      // region_bar therefore throws ClassCastException here rather than reaching the missing-id
      // error.
      SortSlideBar regionBar = ViewBindings.findChildViewById(rootView, id);
      if (regionBar == null) {
        break missingId;
      }

      id = R.id.region_list;
      RecyclerView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_div_line;
      View toolbarDivLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivLine == null) {
        break missingId;
      }

      // A top view that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ActivityRegionListBinding((ConstraintLayout) rootView, back, emptyContainer,
          regionBar, regionList, rightBtn, title, toolbar, toolbarDivLine);
    }
    // This is the resource name of the failing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
