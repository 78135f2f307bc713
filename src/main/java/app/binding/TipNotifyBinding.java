/*
 * Holds typed references to the tip notification layout, whose top view is a HorizontalScrollView
 * containing a frame, an icon and a text view. inflate produces the view tree and bind looks up
 * each of the three children, so a binding is created only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TipNotifyBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FCImageView icon;

  @NonNull
  public final TextView text;

  private TipNotifyBinding(@NonNull HorizontalScrollView rootView,
      @NonNull FrameLayout frameLayout, @NonNull FCImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_view_tip_notify, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipNotifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      FCImageView icon = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a HorizontalScrollView; any other type fails
      // with a ClassCastException.
      return new TipNotifyBinding((HorizontalScrollView) rootView, frameLayout, icon, text);
    }
    // If, say, R.id.icon is absent, id still holds it from the failed step and the message carries
    // its resource name; text is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
