/*
 * Binds the gender and birthday form layout to typed fields: a toolbar with back and title, male
 * and female groups, a birthday row with text, a tips group for each section, and a next control.
 * inflate creates the view detached and delegates to bind, which looks up eleven children by id in
 * a fixed order. The first child not found stops binding with a NullPointerException naming that
 * id. The root must be a ConstraintLayout, but the cast that checks this runs only once all
 * lookups pass.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class FillGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout birthdayLayout;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final LinearLayout birthdayTips;

  @NonNull
  public final LinearLayout femaleGroup;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final LinearLayout genderTips;

  @NonNull
  public final LinearLayout maleGroup;

  /**
   * The view with id next must be a LinearLayout or a subclass. The generic lookup casts on
   * assignment, so another type fails with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  public final LinearLayout next;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FillGenderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout birthdayLayout, @NonNull TextView birthdayText,
      @NonNull LinearLayout birthdayTips, @NonNull LinearLayout femaleGroup,
      @NonNull ConstraintLayout genderLayout, @NonNull LinearLayout genderTips,
      @NonNull LinearLayout maleGroup, @NonNull LinearLayout next, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.birthdayLayout = birthdayLayout;
    this.birthdayText = birthdayText;
    this.birthdayTips = birthdayTips;
    this.femaleGroup = femaleGroup;
    this.genderLayout = genderLayout;
    this.genderTips = genderTips;
    this.maleGroup = maleGroup;
    this.next = next;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater itself never attaches the
   * view.
   */
  @NonNull
  public static FillGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_fragment_fill_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillGenderBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // Example: if birthday_text is absent, back and birthday_layout are found, the break leaves id
    // at birthday_text, and the message names it. The later ids are not checked.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      ConstraintLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.birthday_tips;
      LinearLayout birthdayTips = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTips == null) {
        break missingId;
      }

      id = R.id.female_group;
      LinearLayout femaleGroup = ViewBindings.findChildViewById(rootView, id);
      if (femaleGroup == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      ConstraintLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_tips;
      LinearLayout genderTips = ViewBindings.findChildViewById(rootView, id);
      if (genderTips == null) {
        break missingId;
      }

      id = R.id.male_group;
      LinearLayout maleGroup = ViewBindings.findChildViewById(rootView, id);
      if (maleGroup == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by now; the root cast here is the only type check on it.
      return new FillGenderBinding((ConstraintLayout) rootView, back, birthdayLayout, birthdayText,
          birthdayTips, femaleGroup, genderLayout, genderTips, maleGroup, next, title, toolbar);
    }
    // Reached only through a break. getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
