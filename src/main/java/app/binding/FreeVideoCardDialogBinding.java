/*
 * Binds a dialog layout whose root is a FrameLayout to typed fields. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up six child views by id and
 * constructs an instance only when every one is found. The instance just holds these references,
 * so each public field is non-null for its lifetime and needs no further lookup.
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

public final class FreeVideoCardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView experienceCardStamp;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private FreeVideoCardDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView desc,
      @NonNull ImageView experienceCardStamp, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull TextView ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.experienceCardStamp = experienceCardStamp;
    this.guideline = guideline;
    this.imageView = imageView;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root, so its layout size
   * attributes apply only once a container adds it.
   */
  @NonNull
  public static FreeVideoCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeVideoCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies LayoutParams. The add happens
    // below, so bind always gets this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_free_video_card, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeVideoCardDialogBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out to report the missing id.
    int id;
    // id keeps the id last tried, so on leaving the block it names the first view not found, and
    // the lookups after it never run.
    missingId: {
      id = R.id.desc;
      // A view of another class under this id makes the cast throw ClassCastException instead of
      // reaching the report below.
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.experience_card_stamp;
      ImageView experienceCardStamp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (experienceCardStamp == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new FreeVideoCardDialogBinding((FrameLayout) rootView, desc, experienceCardStamp,
          guideline, imageView, ok, title);
    }
    // getResourceName expands the int id to its full resource name, e.g. one ending in id/desc
    // when only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
