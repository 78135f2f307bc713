/*
 * Holds the views of a rating dialog whose root is a FrameLayout: a close icon, a title, head
 * text, a description, an image, a BaseRatingBar, a buy text and a constraint Guideline. Both
 * inflate overloads end in bind. bind resolves the eight children in order and throws
 * NullPointerException naming the first id it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;
import com.willy.ratingbar.BaseRatingBar;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Bound to the id closed, so the field name and the id differ here; the same is true for image
   * below.
   */
  @NonNull
  public final ImageView closedIcon;

  @NonNull
  public final TextView desc;

  /**
   * A Guideline draws nothing itself, but its id must still be present in the layout or bind
   * fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView headText;

  /**
   * Found by the id imageView, not image.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toBuy;

  private RateDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closedIcon,
      @NonNull TextView desc, @NonNull Guideline guideline, @NonNull TextView headText,
      @NonNull ImageView image, @NonNull BaseRatingBar ratingBar, @NonNull TextView title,
      @NonNull TextView toBuy) {
    this.root = rootView;
    this.closedIcon = closedIcon;
    this.desc = desc;
    this.guideline = guideline;
    this.headText = headText;
    this.image = image;
    this.ratingBar = ratingBar;
    this.title = title;
    this.toBuy = toBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes on the FrameLayout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closed;
      ImageView closedIcon = ViewBindings.findChildViewById(rootView, id);
      if (closedIcon == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // Any view of BaseRatingBar or a subclass satisfies the assignment; another class under this
      // id causes ClassCastException.
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_buy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new RateDialogBinding((FrameLayout) rootView, closedIcon, desc, guideline, headText,
          image, ratingBar, title, toBuy);
    }
    // Names the first absent id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
