/*
 * Wraps an inflated list-item layout for a VIP detail entry and keeps direct references to its ten
 * named child views, so callers can read fields instead of calling findViewById again. The inflate
 * method builds the view tree from the layout resource and passes it to bind. A caller that
 * already has a tree can pass it straight to bind. bind looks up each id in a fixed order and
 * builds the holder only when every one is present. The first absent id ends the search and is
 * reported by resource name in a NullPointerException.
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

/**
 * Instances never change: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class VipDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout descLay;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView giveExtra;

  /**
   * Looked up among the root's descendants by id, so it is a view nested inside the root, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeUnit;

  @NonNull
  public final ImageView unitView;

  private VipDetailDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout descLay,
      @NonNull TextView discountDesc, @NonNull LinearLayout discountLay,
      @NonNull TextView discountText, @NonNull TextView giveExtra,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView price, @NonNull TextView timeTitle,
      @NonNull TextView timeUnit, @NonNull ImageView unitView) {
    this.root = rootView;
    this.descLay = descLay;
    this.discountDesc = discountDesc;
    this.discountLay = discountLay;
    this.discountText = discountText;
    this.giveExtra = giveExtra;
    this.mainLayout = mainLayout;
    this.price = price;
    this.timeTitle = timeTitle;
    this.timeUnit = timeUnit;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view; the explicit add below does the attaching. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_vip_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDetailDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the error message below names.
    int id;
    missingId: {
      id = R.id.desc_lay;
      // findChildViewById searches the children of rootView; if the id belongs to a view of
      // another class, the assignment fails with ClassCastException rather than yielding null.
      LinearLayout descLay = ViewBindings.findChildViewById(rootView, id);
      if (descLay == null) {
        break missingId;
      }

      id = R.id.discount_desc;
      TextView discountDesc = ViewBindings.findChildViewById(rootView, id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.discount_lay;
      LinearLayout discountLay = ViewBindings.findChildViewById(rootView, id);
      if (discountLay == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.give_extra;
      TextView giveExtra = ViewBindings.findChildViewById(rootView, id);
      if (giveExtra == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the layout's root must be a ConstraintLayout
      // or this cast throws.
      return new VipDetailDialogBinding((ConstraintLayout) rootView, descLay, discountDesc,
          discountLay, discountText, giveExtra, mainLayout, price, timeTitle, timeUnit, unitView);
    }
    // Only reached by a break: getResourceName turns the first absent id, in lookup order, into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
