/*
 * Binds one list item of the get-VIP dialog, a ConstraintLayout root holding an image, a
 * LinearLayout and two texts. inflate feeds bind, which resolves four views by id and fails on the
 * first missing one. bind also exposes the root a second time as rootContent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class GetVipDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mbDesc;

  @NonNull
  public final TextView mbTitle;

  /**
   * This is the same object as root, set by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  private GetVipDialogItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView head,
      @NonNull LinearLayout layout, @NonNull TextView mbDesc, @NonNull TextView mbTitle,
      @NonNull ConstraintLayout rootContent) {
    this.root = root;
    this.head = head;
    this.layout = layout;
    this.mbDesc = mbDesc;
    this.mbTitle = mbTitle;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GetVipDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the item root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetVipDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params yet still returns
    // the root. If attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_get_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetVipDialogItemBinding bind(@NonNull View rootView) {
    // After a break, id still names the view whose lookup returned null, and the message below is
    // built from it.
    int id;
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mb_desc;
      TextView mbDesc = ViewBindings.findChildViewById(rootView, id);
      if (mbDesc == null) {
        break missingId;
      }

      id = R.id.mb_title;
      TextView mbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so this cast is the last step before
      // construction.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      return new GetVipDialogItemBinding((ConstraintLayout) rootView, head, layout, mbDesc, mbTitle,
          rootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
