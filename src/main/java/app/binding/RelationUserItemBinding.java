/*
 * Binds the relation user list item, a RelativeLayout root with ten required children, into final
 * public fields. Views reach bind either through inflate, which inflates without attaching,
 * optionally adds the view to parent and then binds, or by a direct call. bind checks each id in
 * order and throws with the resource name of the first one missing. Otherwise it casts the root
 * and hands all views to the private constructor. The constructor receives the views by position,
 * so the shared types matter: imgCountry and userHead are both FCHeadImageView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.IconTextBtn;

public final class RelationUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final IconTextBtn followBtn;

  @NonNull
  public final FCHeadImageView imgCountry;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final LinearLayout layoutGender;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textAge;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final FCHeadImageView userHead;

  /**
   * The parameter order must match the call in bind. imgCountry and userHead share a type, as do
   * the four TextViews and the two ImageViews, so a swap among them would compile and bind the
   * wrong views.
   */
  private RelationUserItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView callBtn,
      @NonNull IconTextBtn followBtn, @NonNull FCHeadImageView imgCountry,
      @NonNull ImageView imgGender, @NonNull LinearLayout layoutGender, @NonNull TextView name,
      @NonNull TextView textAge, @NonNull TextView textCountry, @NonNull TextView textDate,
      @NonNull FCHeadImageView userHead) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.followBtn = followBtn;
    this.imgCountry = imgCountry;
    this.imgGender = imgGender;
    this.layoutGender = layoutGender;
    this.name = name;
    this.textAge = textAge;
    this.textCountry = textCountry;
    this.textDate = textDate;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent.
   */
  @NonNull
  public static RelationUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's width and height attributes
    // become LayoutParams of parent's type, while attachment stays with the check below.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_relation_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. Children are searched beneath it, never on the root itself,
   * so a root carrying one of these ids does not satisfy its lookup.
   */
  @NonNull
  public static RelationUserItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.call_btn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      // IconTextBtn is the declared type, so a view of any other class under follow_btn throws
      // ClassCastException here instead of being reported as missing.
      IconTextBtn followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.img_country;
      FCHeadImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
      if (imgCountry == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      // Worked example: a layout lacking only name passes the first five lookups and then throws
      // with a message ending in id/name.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_age;
      TextView textAge = ViewBindings.findChildViewById(rootView, id);
      if (textAge == null) {
        break missingId;
      }

      id = R.id.text_country;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      return new RelationUserItemBinding((RelativeLayout) rootView, callBtn, followBtn, imgCountry,
          imgGender, layoutGender, name, textAge, textCountry, textDate, userHead);
    }
    // id holds whichever lookup broke out of the block, and getResourceName formats it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
