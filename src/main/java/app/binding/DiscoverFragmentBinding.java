/*
 * Wraps the discover fragment layout and resolves five required child views, including the region
 * indicator and the view pager, into final fields. inflate builds the tree without letting the
 * inflater attach it, optionally adds it to parent, and then delegates to bind. bind does every
 * lookup and is the only caller of the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.renvito.pisoo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscoverFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView canVipBtn;

  @NonNull
  public final ConstraintLayout canVipLay;

  @NonNull
  public final TextView canVipText;

  @NonNull
  public final MagicIndicator regionIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private DiscoverFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView canVipBtn,
      @NonNull ConstraintLayout canVipLay, @NonNull TextView canVipText,
      @NonNull MagicIndicator regionIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.canVipBtn = canVipBtn;
    this.canVipLay = canVipLay;
    this.canVipText = canVipText;
    this.regionIndicator = regionIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater derive the root's layout
   * params from that parent, while leaving the root detached.
   */
  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned root as the layout's own top view. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.pisoo_layout_fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A null lookup leaves id holding the id just searched and jumps to the error code. For
    // example, with can_vip_btn and can_vip_lay present but can_vip_text absent, the exception
    // names can_vip_text and region_indicator is never searched.
    missingId: {
      id = R.id.can_vip_btn;
      TextView canVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (canVipBtn == null) {
        break missingId;
      }

      id = R.id.can_vip_lay;
      ConstraintLayout canVipLay = ViewBindings.findChildViewById(rootView, id);
      if (canVipLay == null) {
        break missingId;
      }

      id = R.id.can_vip_text;
      TextView canVipText = ViewBindings.findChildViewById(rootView, id);
      if (canVipText == null) {
        break missingId;
      }

      id = R.id.region_indicator;
      MagicIndicator regionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (regionIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This casts the root instead of searching for it, so a differently typed top view raises
      // ClassCastException.
      return new DiscoverFragmentBinding((ConstraintLayout) rootView, canVipBtn, canVipLay,
          canVipText, regionIndicator, viewPager);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
