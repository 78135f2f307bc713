/*
 * Binds the user-visitors activity layout to typed fields under a ConstraintLayout root: toolbar
 * views, a cover area with VIP icon and description, a SmartRefreshLayout, the visitor
 * RecyclerView and an empty-state FrameLayout. Both inflate overloads end in bind, which resolves
 * nine views by id and never returns a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserVisitorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout coverBg;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final RecyclerView visitorList;

  private UserVisitorsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout coverBg, @NonNull FrameLayout emptyContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle, @NonNull TextView vipDesc,
      @NonNull ImageView vipIcon, @NonNull RecyclerView visitorList) {
    this.root = root;
    this.coverBg = coverBg;
    this.emptyContainer = emptyContainer;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.vipDesc = vipDesc;
    this.vipIcon = vipIcon;
    this.visitorList = visitorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVisitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the root rather than parent. parent must be
    // non-null when attachToParent is true, because addView runs on it.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_user_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVisitorsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies exactly
    // which view was missing.
    int id;
    missingId: {
      // Lookups run in this order with cover_bg first. If it is missing, none of the other eight
      // views are searched and the error names cover_bg.
      id = R.id.cover_bg;
      ConstraintLayout coverBg = ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // visitor_list is the last lookup, so its absence is only reported after the eight earlier
      // views have all been found.
      id = R.id.visitor_list;
      RecyclerView visitorList = ViewBindings.findChildViewById(rootView, id);
      if (visitorList == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The cast requires the layout root to be a
      // ConstraintLayout.
      return new UserVisitorsBinding((ConstraintLayout) rootView, coverBg, emptyContainer,
          refreshLayout, toolbar, toolbarBack, toolbarTitle, vipDesc, vipIcon, visitorList);
    }
    // getResourceName turns the int id into its resource name. For a missing visitor list, for
    // example, the message ends with the entry name of R.id.visitor_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
