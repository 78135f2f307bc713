/*
 * Wraps the rating panel layout, which holds a star bar, a description, a chip group of tags, and
 * cancel and commit buttons; bind resolves each of these into a final field. Both inflate
 * overloads end in bind, and bind alone calls the private constructor, so every field is non-null.
 * The panel's own root also serves as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.ChipGroup;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView commit;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingDesc;

  /**
   * Always the same object as rootView; bind casts the root instead of looking this up.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ChipGroup tagLayout;

  @NonNull
  public final TextView textView;

  private RatingPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull TextView cancel, @NonNull TextView commit,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingDesc,
      @NonNull LinearLayout contentLayout, @NonNull ChipGroup tagLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.cancel = cancel;
    this.commit = commit;
    this.ratingBar = ratingBar;
    this.ratingDesc = ratingDesc;
    this.contentLayout = contentLayout;
    this.tagLayout = tagLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the panel's own LinearLayout. An attachToParent of true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.pisoo_layout_panel_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A null lookup exits the block with id naming the view that failed. For example, with
    // ratingBar found but ratingDesc absent, the error names ratingDesc and tag_layout is never
    // searched.
    missingId: {
      id = R.id.bottom_btn_layout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingDesc;
      TextView ratingDesc = ViewBindings.findChildViewById(rootView, id);
      if (ratingDesc == null) {
        break missingId;
      }

      // contentLayout is the root itself, so it is cast instead of looked up. findChildViewById
      // searches only beneath the root's children and would never match the root's own id.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tag_layout;
      ChipGroup tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentLayout. A top view that is
      // not a LinearLayout has already failed with ClassCastException at the earlier cast.
      return new RatingPanelBinding((LinearLayout) rootView, bottomBtnLayout, cancel, commit,
          ratingBar, ratingDesc, contentLayout, tagLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
