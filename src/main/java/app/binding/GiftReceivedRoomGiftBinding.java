/*
 * Wraps one row whose root is a RelativeLayout and exposes its giftCount, giftIcon, giftName and
 * rank views as final fields. inflate creates the row and passes it to bind. bind finds each view
 * by id below the root and throws naming the first one that is absent. The private constructor
 * stores what bind found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

public final class GiftReceivedRoomGiftBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout root;
	@NonNull
	public final TextView giftCount;
	@NonNull
	public final FCHeadImageView giftIcon;
	@NonNull
	public final TextView giftName;
	@NonNull
	public final TextView rank;

	private GiftReceivedRoomGiftBinding(@NonNull RelativeLayout root, @NonNull TextView giftCount,
			@NonNull FCHeadImageView giftIcon, @NonNull TextView giftName, @NonNull TextView rank) {
		this.root = root;
		this.giftCount = giftCount;
		this.giftIcon = giftIcon;
		this.giftName = giftName;
		this.rank = rank;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	/**
	 * The inflater is called with attach set to false, so parent only lends layout parameters. If
	 * attachToParent is true, parent must be non-null, and the row is added to it before binding.
	 */
	@NonNull
	public static GiftReceivedRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.pisoo_layout_list_item_gift_received_room_gift, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GiftReceivedRoomGiftBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		missingId: {
			id = R.id.gift_count;
			TextView giftCount = ViewBindings.findChildViewById(rootView, id);
			if (giftCount == null) {
				break missingId;
			}

			id = R.id.gift_icon;
			FCHeadImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
			if (giftIcon == null) {
				break missingId;
			}

			id = R.id.gift_name;
			TextView giftName = ViewBindings.findChildViewById(rootView, id);
			if (giftName == null) {
				break missingId;
			}

			// rank is the last lookup, so it is reported as missing only when gift_count,
			// gift_icon and gift_name all exist.
			id = R.id.rank;
			TextView rank = ViewBindings.findChildViewById(rootView, id);
			if (rank == null) {
				break missingId;
			}

			// The root must be a RelativeLayout. Any other root class throws ClassCastException
			// here, and only after all four lookups have succeeded.
			return new GiftReceivedRoomGiftBinding((RelativeLayout) rootView, giftCount, giftIcon,
					giftName, rank);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
