/*
 * Gives typed access to the gift panel layout: a gift list, two text views, a page indicator, and
 * a container field that is the root itself. Both inflate methods end in bind. bind collects the
 * views in order and throws a NullPointerException naming the first required one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;
import com.rd.PageIndicatorView;

public final class GiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftList;

  /**
   * This field holds the same object as the private root, because bind fills it by casting
   * rootView. Changes made through it therefore change getRoot() as well.
   */
  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final TextView iconCharge;

  @NonNull
  public final TextView iconRemain;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  private GiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView giftList,
      @NonNull ConstraintLayout iconContainer, @NonNull TextView iconCharge,
      @NonNull TextView iconRemain, @NonNull PageIndicatorView pageIndicatorView) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.iconContainer = iconContainer;
    this.iconCharge = iconCharge;
    this.iconRemain = iconRemain;
    this.pageIndicatorView = pageIndicatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Attaching is a separate step
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.pisoo_layout_panel_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to it. For example, without icon_remain the message
    // names icon_remain, even though gift_list and icon_charge were found.
    missingId: {
      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      // Filled by a cast rather than a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after gift_list was found but before the text views are checked.
      ConstraintLayout iconContainer = (ConstraintLayout) rootView;

      id = R.id.icon_charge;
      TextView iconCharge = ViewBindings.findChildViewById(rootView, id);
      if (iconCharge == null) {
        break missingId;
      }

      id = R.id.icon_remain;
      TextView iconRemain = ViewBindings.findChildViewById(rootView, id);
      if (iconRemain == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      // The lookup is generic, so assigning its result to PageIndicatorView checks the type. A
      // different view class under this id throws ClassCastException instead of returning null.
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      return new GiftPanelBinding((ConstraintLayout) rootView, giftList, iconContainer, iconCharge,
          iconRemain, pageIndicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
