/*
 * Binds the gift item view, a FrameLayout root whose descendants include an icon, name and
 * coin-price texts, a selection cover layer and a send text. inflate passes the new root to bind,
 * which resolves six views by id. It either returns a binding with every field set or throws,
 * naming the absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView giftCoinPrice;

  @NonNull
  public final FCImageView giftIcon;

  @NonNull
  public final LinearLayout giftItemLayout;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final FrameLayout selectCoverLayout;

  @NonNull
  public final TextView sendGift;

  private GiftItemBinding(@NonNull FrameLayout root, @NonNull TextView giftCoinPrice,
      @NonNull FCImageView giftIcon, @NonNull LinearLayout giftItemLayout,
      @NonNull TextView giftName, @NonNull FrameLayout selectCoverLayout,
      @NonNull TextView sendGift) {
    this.root = root;
    this.giftCoinPrice = giftCoinPrice;
    this.giftIcon = giftIcon;
    this.giftItemLayout = giftItemLayout;
    this.giftName = giftName;
    this.selectCoverLayout = selectCoverLayout;
    this.sendGift = sendGift;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument overload exists. parent must be non-null when attachToParent is true,
   * since addView is called on it.
   */
  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the root, not parent, is returned and handed to bind, while the root
    // still takes parent's layout params.
    View root = inflater.inflate(R.layout.pisoo_layout_view_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup jump straight to the error code, with id set to
    // that lookup's id.
    int id;
    missingId: {
      id = R.id.gift_coin_price;
      TextView giftCoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftCoinPrice == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      FCImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_item_layout;
      LinearLayout giftItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftItemLayout == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // selectCoverLayout is a FrameLayout found by id and is a different view from the
      // FrameLayout root returned by getRoot.
      id = R.id.select_cover_layout;
      FrameLayout selectCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCoverLayout == null) {
        break missingId;
      }

      id = R.id.send_gift;
      TextView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Otherwise it throws
      // ClassCastException, not the missing-view exception.
      return new GiftItemBinding((FrameLayout) rootView, giftCoinPrice, giftIcon, giftItemLayout,
          giftName, selectCoverLayout, sendGift);
    }
    // For example, if send_gift is absent, the message ends with the resource name for
    // R.id.send_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
