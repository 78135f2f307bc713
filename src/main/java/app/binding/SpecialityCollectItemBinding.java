/*
 * Holds typed references to the views of the speciality-collect list item layout. It can build
 * them by inflating that layout or by binding a view that is already inflated. inflate creates the
 * view tree and hands it to bind. bind finds every required child by id, casts it to its expected
 * widget type and passes them all to the private constructor. A binding therefore exists only once
 * every child was found, and its public final fields never change afterwards. If any child is
 * absent, bind throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.IconTextBtn;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialityCollectItemBinding implements ViewBinding {
  /**
   * Top view of the item, exposed only through getRoot; the public root field below holds the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final ConstraintLayout coverBg;

  @NonNull
  public final IconTextBtn genderLayout;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView oncallView;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLay;

  /**
   * Not looked up by id: bind fills it by casting the top view itself, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SpecialityCollectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCHeadImageView countryView, @NonNull ConstraintLayout coverBg,
      @NonNull IconTextBtn genderLayout, @NonNull FCHeadImageView headView,
      @NonNull TextView minUnint, @NonNull TextView name, @NonNull ImageView oncallView,
      @NonNull TextView price, @NonNull LinearLayout priceLay, @NonNull ConstraintLayout root,
      @NonNull Space spacer, @NonNull ImageView statusView, @NonNull TextView vipDesc,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.coverBg = coverBg;
    this.genderLayout = genderLayout;
    this.headView = headView;
    this.minUnint = minUnint;
    this.name = name;
    this.oncallView = oncallView;
    this.price = price;
    this.priceLay = priceLay;
    this.root = root;
    this.spacer = spacer;
    this.statusView = statusView;
    this.vipDesc = vipDesc;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialityCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters matching it, but
    // attachToRoot is fixed at false. That way the returned view is the item root rather than the
    // parent, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_speciality_collect, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialityCollectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup returned null. For example, it is left at R.id.price when the ten lookups before it
    // succeeded.
    missingId: {
      id = R.id.country_layout;
      // Each result is cast to the widget type the layout is expected to use; a view of another
      // type under this id fails with a ClassCastException rather than yielding null.
      LinearLayout countryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.cover_bg;
      ConstraintLayout coverBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      IconTextBtn genderLayout = (IconTextBtn) ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCHeadImageView headView = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      ImageView oncallView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      // The top view must itself be a ConstraintLayout, or this cast throws; id is not updated
      // here because this step cannot fail with a missing view.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView statusView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the same top view is passed both as
      // rootView and as root.
      return new SpecialityCollectItemBinding((ConstraintLayout) rootView, countryLayout,
          countryText, countryView, coverBg, genderLayout, headView, minUnint, name, oncallView,
          price, priceLay, root, spacer, statusView, vipDesc, vipIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message. Only the first missing view in lookup order is reported, even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
