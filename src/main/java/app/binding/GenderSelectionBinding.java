/*
 * Binds a ConstraintLayout-rooted layout to two cancel/confirm TextViews, three RelativeLayouts,
 * two more TextViews and the root itself. bind resolves seven children in order, then reuses the
 * root for rootLayout, and the private constructor stores all of them. Inflating with or without a
 * parent leads to the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class GenderSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RelativeLayout femaleGroup;

  @NonNull
  public final TextView femaleText;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final RelativeLayout maleGroup;

  @NonNull
  public final TextView maleText;

  /**
   * Holds the same object as getRoot(), since bind fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private GenderSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull RelativeLayout femaleGroup,
      @NonNull TextView femaleText, @NonNull RelativeLayout head,
      @NonNull RelativeLayout maleGroup, @NonNull TextView maleText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.femaleGroup = femaleGroup;
    this.femaleText = femaleText;
    this.head = head;
    this.maleGroup = maleGroup;
    this.maleText = maleText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes are not turned into layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. Attaching happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pisoo_layout_panel_gender_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectionBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by its name.
    int id;
    missingId: {
      // The order sets which id is reported. With head and male_text both missing, the message
      // names head, since it is checked first.
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.female_group;
      RelativeLayout femaleGroup = ViewBindings.findChildViewById(rootView, id);
      if (femaleGroup == null) {
        break missingId;
      }

      id = R.id.female_text;
      TextView femaleText = ViewBindings.findChildViewById(rootView, id);
      if (femaleText == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.male_group;
      RelativeLayout maleGroup = ViewBindings.findChildViewById(rootView, id);
      if (maleGroup == null) {
        break missingId;
      }

      id = R.id.male_text;
      TextView maleText = ViewBindings.findChildViewById(rootView, id);
      if (maleText == null) {
        break missingId;
      }

      // Both casts are of the same object, so a root of another type fails with ClassCastException
      // before any binding is made.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new GenderSelectionBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          femaleGroup, femaleText, head, maleGroup, maleText, rootLayout);
    }
    // id holds the failed lookup, and the message carries the full package:type/name string from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
