/*
 * Binds a small LinearLayout-rooted layout with one text and one image to typed fields, either
 * through inflate, which builds the tree and calls bind, or through bind on an existing root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class TermsLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView termslineText;

  @NonNull
  public final ImageView termslineView;

  /**
   * Private; instances exist only after bind has found both children.
   */
  private TermsLineBinding(@NonNull LinearLayout rootView, @NonNull TextView termslineText,
      @NonNull ImageView termslineView) {
    this.rootView = rootView;
    this.termslineText = termslineText;
    this.termslineView = termslineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams, and bind receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.pisoo_layout_view_termsline, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsLineBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out to report the missing id.
    int id;
    missingId: {
      id = R.id.termsline_text;
      TextView termslineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termslineText == null) {
        break missingId;
      }

      id = R.id.termsline_view;
      ImageView termslineView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (termslineView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TermsLineBinding((LinearLayout) rootView, termslineText, termslineView);
    }
    // Reached only by a break. id then holds termsline_text or termsline_view, whichever lookup
    // came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
