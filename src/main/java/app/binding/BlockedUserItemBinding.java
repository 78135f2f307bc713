/*
 * Binds one row of the blocked user list. inflate creates the row tree and passes it to bind,
 * which resolves eight required children under a RelativeLayout root and keeps them in an
 * immutable holder. Two of the children, countryImage and userHead, are FCHeadImageView instances;
 * the rest are platform widgets. Callers reach every view through public final fields, which never
 * change after construction.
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

public final class BlockedUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCHeadImageView countryImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final LinearLayout unblockLayout;

  @NonNull
  public final FCHeadImageView userHead;

  private BlockedUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FCHeadImageView countryImage, @NonNull ImageView genderImage,
      @NonNull LinearLayout genderLayout, @NonNull TextView nameText, @NonNull TextView ageText,
      @NonNull TextView countryText, @NonNull LinearLayout unblockLayout,
      @NonNull FCHeadImageView userHead) {
    this.rootView = rootView;
    this.countryImage = countryImage;
    this.genderImage = genderImage;
    this.genderLayout = genderLayout;
    this.nameText = nameText;
    this.ageText = ageText;
    this.countryText = countryText;
    this.unblockLayout = unblockLayout;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens below and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedUserItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      // Each lookup runs only if every earlier one succeeded. A layout missing both name and
      // unblock therefore reports only name, the one checked first.
      id = R.id.img_country;
      FCHeadImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = R.id.img_gender;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      // nameText, ageText and countryText come from the ids name, text_age and text_country. The
      // field names do not follow the ids, so search by id when changing the layout.
      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_age;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.text_country;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      // unblockLayout is typed LinearLayout. If a view with this id has another type, the generic
      // findChildViewById result fails with ClassCastException at this assignment instead of
      // returning null.
      id = R.id.unblock;
      LinearLayout unblockLayout = ViewBindings.findChildViewById(rootView, id);
      if (unblockLayout == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // The root cast comes last, after all eight children are found, and getRoot then returns
      // this same RelativeLayout.
      return new BlockedUserItemBinding((RelativeLayout) rootView, countryImage, genderImage,
          genderLayout, nameText, ageText, countryText, unblockLayout, userHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
