/*
 * Binds a visitor list item, rooted in a ConstraintLayout, to fifteen typed fields covering custom
 * image views, texts, icons and nested layouts. inflate builds the tree from the layout resource,
 * and bind looks up fourteen children by id. bind takes the root itself by cast for itemLayout.
 * Any missing child aborts binding with a NullPointerException naming its id, so a built instance
 * always has every field set.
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

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

public final class RelationVisitorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  /**
   * Typed as FCHeadImageView, so the view under this id must be of that class or bind fails on the
   * cast.
   */
  @NonNull
  public final FCHeadImageView countryView;

  /**
   * Declared as FCImageView, a different class from the FCHeadImageView fields. Swapping these
   * view types in the layout would make bind throw ClassCastException.
   */
  @NonNull
  public final FCImageView headView;

  @NonNull
  public final ConstraintLayout infoLay;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout oncallLay;

  @NonNull
  public final ImageView oncallView;

  @NonNull
  public final ImageView onlineView;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * The same object as getRoot's result, obtained by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final FCHeadImageView shapeBg;

  @NonNull
  public final ImageView unitView;

  /**
   * Private. The parameter order must match the argument order in bind, where the root cast
   * arrives as itemLayout between priceLayout and shapeBg.
   */
  private RelationVisitorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCHeadImageView countryView, @NonNull FCImageView headView,
      @NonNull ConstraintLayout infoLay, @NonNull TextView minUnint, @NonNull TextView nickname,
      @NonNull ConstraintLayout oncallLay, @NonNull ImageView oncallView,
      @NonNull ImageView onlineView, @NonNull TextView price, @NonNull LinearLayout priceLayout,
      @NonNull ConstraintLayout itemLayout, @NonNull FCHeadImageView shapeBg,
      @NonNull ImageView unitView) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.headView = headView;
    this.infoLay = infoLay;
    this.minUnint = minUnint;
    this.nickname = nickname;
    this.oncallLay = oncallLay;
    this.oncallView = oncallView;
    this.onlineView = onlineView;
    this.price = price;
    this.priceLayout = priceLayout;
    this.itemLayout = itemLayout;
    this.shapeBg = shapeBg;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationVisitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only contributes LayoutParams, and attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_relation_visitor, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationVisitorItemBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out to report the missing id.
    int id;
    // id always names the lookup in progress, so leaving the block through a break carries the
    // first missing id to the message below.
    missingId: {
      id = R.id.country_layout;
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

      id = R.id.head_view;
      FCImageView headView = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.info_lay;
      ConstraintLayout infoLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.oncall_lay;
      ConstraintLayout oncallLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (oncallLay == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      ImageView oncallView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.online_view;
      ImageView onlineView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // The cast sits midway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before shape_bg and unit_view are looked up, so their absence
      // would not be reported.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.shape_bg;
      FCHeadImageView shapeBg = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (shapeBg == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The root is cast again for the
      // rootView field, so getRoot and itemLayout return the same object.
      return new RelationVisitorItemBinding((ConstraintLayout) rootView, countryLayout, countryText,
          countryView, headView, infoLay, minUnint, nickname, oncallLay, oncallView, onlineView,
          price, priceLayout, rootView_, shapeBg, unitView);
    }
    // getResourceName turns the failing int id into its full name, e.g. one ending in
    // id/unit_view, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
