/*
 * Binds a list row whose RelativeLayout root holds a giftIcon and four text views: price, title,
 * transTime and videoTime. inflate builds the row and hands it to bind. bind finds the five
 * children in a fixed order, and either returns a binding that holds them or throws for the first
 * missing id.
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

/**
 * There is no single-argument inflate, so callers always supply a parent, which may be null, and
 * an attach flag.
 */
public final class AccountTransItemBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout root;
	@NonNull
	public final FCHeadImageView giftIcon;
	@NonNull
	public final TextView price;
	@NonNull
	public final TextView title;
	@NonNull
	public final TextView transTime;
	@NonNull
	public final TextView videoTime;

	private AccountTransItemBinding(@NonNull RelativeLayout root,
			@NonNull FCHeadImageView giftIcon, @NonNull TextView price, @NonNull TextView title,
			@NonNull TextView transTime, @NonNull TextView videoTime) {
		this.root = root;
		this.giftIcon = giftIcon;
		this.price = price;
		this.title = title;
		this.transTime = transTime;
		this.videoTime = videoTime;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static AccountTransItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is passed as false even when attaching, so inflate returns the row itself.
		// addView then adds the row to parent, which must be non-null in that case.
		View root = inflater.inflate(R.layout.pisoo_layout_list_item_account_trans, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AccountTransItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// If gift_icon is absent, the lookups stop at once and the message names gift_icon
		// whatever else is missing, because the later lookups never run.
		missingId: {
			id = R.id.gift_icon;
			FCHeadImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
			if (giftIcon == null) {
				break missingId;
			}

			id = R.id.price;
			TextView price = ViewBindings.findChildViewById(rootView, id);
			if (price == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.trans_time;
			TextView transTime = ViewBindings.findChildViewById(rootView, id);
			if (transTime == null) {
				break missingId;
			}

			id = R.id.video_time;
			TextView videoTime = ViewBindings.findChildViewById(rootView, id);
			if (videoTime == null) {
				break missingId;
			}

			return new AccountTransItemBinding((RelativeLayout) rootView, giftIcon, price, title,
					transTime, videoTime);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
