/*
 * Binds the conversation list page: the VIP banner, a spacer, the refreshable list and the
 * contact-us button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renvito.pisoo.R;

/**
 * Holds five child views plus the root; bind is the sole factory, so none of them is ever null in
 * a built binding.
 */
public final class DialogueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so the layout may use any view type under vip_banner without breaking
   * bind.
   */
  @NonNull
  public final View vipBanner;

  @NonNull
  public final View paddingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View contactButton;

  /**
   * Keeps references only; no listeners or adapters are set here, so callers configure
   * recyclerView and refreshLayout themselves after binding.
   */
  private DialogueBinding(@NonNull ConstraintLayout rootView, @NonNull View vipBanner, @NonNull View paddingView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull View contactButton) {
    this.rootView = rootView;
    this.vipBanner = vipBanner;
    this.paddingView = paddingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.contactButton = contactButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the page root gets no layout params from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its root; attaching, if asked for,
    // is a separate addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.pisoo_layout_fragment_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      id = R.id.vip_banner;
      View vipBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }

      id = R.id.padding_view;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      // refreshLayout and recyclerView are found separately, each by its own id from the root, so
      // bind does not require that one contain the other.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.contact_button;
      View contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, in the order vip_banner, padding_view,
      // refresh_layout, recycler_view, contact_button.
      return new DialogueBinding((ConstraintLayout) rootView, vipBanner, paddingView, refreshLayout, recyclerView, contactButton);
    }
    // The failing id is turned into its resource name for the message, so the exception shows
    // which of the five views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
