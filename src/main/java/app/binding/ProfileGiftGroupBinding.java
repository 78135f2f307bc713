/*
 * Binds the profile gift group layout, whose root is a ConstraintLayout, to three required
 * children found by id. There are two entry points. inflate inflates without attaching, optionally
 * adds the view to parent and calls bind. bind can also be called directly and throws naming the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

public final class ProfileGiftGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final FCHeadImageView giftIcon;

  /**
   * A separate ConstraintLayout found beneath the root. getRoot returns the root, so this field
   * and getRoot always refer to different views.
   */
  @NonNull
  public final ConstraintLayout group;

  private ProfileGiftGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView giftCount,
      @NonNull FCHeadImageView giftIcon, @NonNull ConstraintLayout group) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGiftGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_view_profile_gift_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileGiftGroupBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      FCHeadImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      // Because the search skips the root, giving the root view the group id would not satisfy
      // this lookup, and bind would throw naming id/group.
      id = R.id.group;
      ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      return new ProfileGiftGroupBinding((ConstraintLayout) rootView, giftCount, giftIcon, group);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
