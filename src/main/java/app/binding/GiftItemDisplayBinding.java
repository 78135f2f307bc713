/*
 * Gives typed access to a ConstraintLayout root that holds a gift count and icon, a sendTo label,
 * and a userBg layout with userHead and userName inside. Instances are built only through inflate
 * or bind. bind resolves the six ids in order below the root, and either returns a binding with
 * every field set or throws for the first id it cannot find. Nothing can be changed after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

public final class GiftItemDisplayBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;
	@NonNull
	public final TextView giftCount;
	/**
	 * giftIcon and userHead are FCImageView here, while the gift_icon id is bound as
	 * FCHeadImageView in other rows in this package. Each layout must use the class that its own
	 * binding expects, or the assignment in bind throws ClassCastException.
	 */
	@NonNull
	public final FCImageView giftIcon;
	@NonNull
	public final TextView sendTo;
	/**
	 * userBg is a nested ConstraintLayout found below the root. It is never the same object as
	 * getRoot, because lookups do not match the root view.
	 */
	@NonNull
	public final ConstraintLayout userBg;
	@NonNull
	public final FCImageView userHead;
	@NonNull
	public final TextView userName;

	private GiftItemDisplayBinding(@NonNull ConstraintLayout root, @NonNull TextView giftCount,
			@NonNull FCImageView giftIcon, @NonNull TextView sendTo,
			@NonNull ConstraintLayout userBg, @NonNull FCImageView userHead,
			@NonNull TextView userName) {
		this.root = root;
		this.giftCount = giftCount;
		this.giftIcon = giftIcon;
		this.sendTo = sendTo;
		this.userBg = userBg;
		this.userHead = userHead;
		this.userName = userName;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static GiftItemDisplayBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.pisoo_layout_view_gift_item_display, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * When several views are absent, only the first in the order gift_count, gift_icon, send_to,
	 * user_bg, user_head, user_name is named. For example, a layout that lacks both send_to and
	 * user_name reports send_to.
	 */
	@NonNull
	public static GiftItemDisplayBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		missingId: {
			id = R.id.gift_count;
			TextView giftCount = ViewBindings.findChildViewById(rootView, id);
			if (giftCount == null) {
				break missingId;
			}

			id = R.id.gift_icon;
			FCImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
			if (giftIcon == null) {
				break missingId;
			}

			id = R.id.send_to;
			TextView sendTo = ViewBindings.findChildViewById(rootView, id);
			if (sendTo == null) {
				break missingId;
			}

			id = R.id.user_bg;
			ConstraintLayout userBg = ViewBindings.findChildViewById(rootView, id);
			if (userBg == null) {
				break missingId;
			}

			id = R.id.user_head;
			FCImageView userHead = ViewBindings.findChildViewById(rootView, id);
			if (userHead == null) {
				break missingId;
			}

			id = R.id.user_name;
			TextView userName = ViewBindings.findChildViewById(rootView, id);
			if (userName == null) {
				break missingId;
			}

			return new GiftItemDisplayBinding((ConstraintLayout) rootView, giftCount, giftIcon,
					sendTo, userBg, userHead, userName);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
