/*
 * Gives typed access to the membership dialog layout: a ConstraintLayout root and the nine child
 * views the layout must contain. Both inflate methods build the view tree and hand its root to
 * bind. bind looks up each view in a fixed order and builds the object only when every lookup
 * succeeds. If one is absent, it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class GetMembershipDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it and
   * pisooLayoutPanelGetMembershipDialog from the same rootView, so both fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout giftPanelUserListLay;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final CardView peerVideoContainer;

  @NonNull
  public final ConstraintLayout pisooLayoutPanelGetMembershipDialog;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RecyclerView vipLayout;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what lets the fields
   * promise NonNull.
   */
  private GetMembershipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ConstraintLayout giftPanelUserListLay, @NonNull LinearLayout indicatorContainer,
      @NonNull CardView peerVideoContainer,
      @NonNull ConstraintLayout pisooLayoutPanelGetMembershipDialog, @NonNull TextView title,
      @NonNull RelativeLayout topLayout, @NonNull ViewPager viewPager,
      @NonNull RecyclerView vipLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.giftPanelUserListLay = giftPanelUserListLay;
    this.indicatorContainer = indicatorContainer;
    this.peerVideoContainer = peerVideoContainer;
    this.pisooLayoutPanelGetMembershipDialog = pisooLayoutPanelGetMembershipDialog;
    this.title = title;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetMembershipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetMembershipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets LayoutInflater build the root's layout parameters
    // from the parent. Attaching is then done by hand only when asked, and it needs a non-null
    // parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.pisoo_layout_panel_get_membership_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetMembershipDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed.
    // For example, a missing title leaves id equal to R.id.title, and the message names that view.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gift_panel_user_list_lay;
      ConstraintLayout giftPanelUserListLay = ViewBindings.findChildViewById(rootView, id);
      if (giftPanelUserListLay == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.peer_video_container;
      CardView peerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (peerVideoContainer == null) {
        break missingId;
      }

      // This field comes from a cast of the root, not a lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, after four views were found.
      ConstraintLayout pisooLayoutPanelGetMembershipDialog = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RecyclerView vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      return new GetMembershipDialogBinding((ConstraintLayout) rootView, cancel,
          giftPanelUserListLay, indicatorContainer, peerVideoContainer,
          pisooLayoutPanelGetMembershipDialog, title, topLayout, viewPager, vipLayout);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
