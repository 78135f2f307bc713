/*
 * Binds the online status view layout. inflate creates the tree and hands it to bind, which finds
 * the group, icon and text views beneath the root and stores them with the root in an immutable
 * holder. The root must be a ConstraintLayout and is exposed both by getRoot and as rootLayout,
 * which hold the same object.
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

public final class OnlineStatusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout onlineGroup;

  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final ConstraintLayout rootLayout;

  private OnlineStatusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout onlineGroup, @NonNull ImageView onlineIcon,
      @NonNull TextView onlineText, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.onlineGroup = onlineGroup;
    this.onlineIcon = onlineIcon;
    this.onlineText = onlineText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. When attachToParent is true the root is appended to parent's
    // children, so parent must not be null.
    View root = inflater.inflate(R.layout.pisoo_layout_view_online_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineStatusViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      id = R.id.online_group;
      LinearLayout onlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (onlineGroup == null) {
        break missingId;
      }

      id = R.id.online_icon;
      ImageView onlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineIcon == null) {
        break missingId;
      }

      id = R.id.online_text;
      TextView onlineText = ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a missing child is reported before a wrong root
      // type. rootLayout is the root itself, not a separate child.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new OnlineStatusViewBinding((ConstraintLayout) rootView, onlineGroup, onlineIcon,
          onlineText, rootLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names
    // the view. For example, when only online_text is missing, the message ends in id/online_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
