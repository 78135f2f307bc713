/*
 * Binds an item laid out in a ConstraintLayout and exposes eight descendant views: the freeCall
 * group with its own content layout, image and text, the freeCallImg image, and the prize item
 * image, name and inner root layout. Callers go through inflate, which builds the tree, or through
 * bind directly. bind looks up the eight ids in order. It either passes all of them to the private
 * constructor or throws, naming the first one it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

/**
 * The freeCall fields drop the lottery_prize_item_ prefix of their ids, while the prizeItem fields
 * drop only lottery_. freeCallContentLayout maps to an id that ends in content_lay, so searching
 * the layout by the field name will not find that id.
 */
public final class LotteryPrizeItemBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;
	@NonNull
	public final ConstraintLayout freeCall;
	@NonNull
	public final ImageView freeCallContentImg;
	@NonNull
	public final ConstraintLayout freeCallContentLayout;
	@NonNull
	public final TextView freeCallContentText;
	@NonNull
	public final FCImageView freeCallImg;
	@NonNull
	public final FCImageView prizeItemImg;
	@NonNull
	public final TextView prizeItemName;
	/**
	 * prizeItemRoot is a descendant found by id, not the binding's root. Lookups skip the root
	 * view, so this is always a different object from getRoot.
	 */
	@NonNull
	public final ConstraintLayout prizeItemRoot;

	private LotteryPrizeItemBinding(@NonNull ConstraintLayout root,
			@NonNull ConstraintLayout freeCall, @NonNull ImageView freeCallContentImg,
			@NonNull ConstraintLayout freeCallContentLayout, @NonNull TextView freeCallContentText,
			@NonNull FCImageView freeCallImg, @NonNull FCImageView prizeItemImg,
			@NonNull TextView prizeItemName, @NonNull ConstraintLayout prizeItemRoot) {
		this.root = root;
		this.freeCall = freeCall;
		this.freeCallContentImg = freeCallContentImg;
		this.freeCallContentLayout = freeCallContentLayout;
		this.freeCallContentText = freeCallContentText;
		this.freeCallImg = freeCallImg;
		this.prizeItemImg = prizeItemImg;
		this.prizeItemName = prizeItemName;
		this.prizeItemRoot = prizeItemRoot;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static LotteryPrizeItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.pisoo_layout_list_item_lottery_prize, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LotteryPrizeItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// id is updated before each search, so a missing free-call content image reports
		// lottery_prize_item_free_call_content_img even when the name and inner root are also
		// absent.
		missingId: {
			id = R.id.lottery_prize_item_free_call;
			ConstraintLayout freeCall = ViewBindings.findChildViewById(rootView, id);
			if (freeCall == null) {
				break missingId;
			}

			id = R.id.lottery_prize_item_free_call_content_img;
			ImageView freeCallContentImg = ViewBindings.findChildViewById(rootView, id);
			if (freeCallContentImg == null) {
				break missingId;
			}

			id = R.id.lottery_prize_item_free_call_content_lay;
			ConstraintLayout freeCallContentLayout = ViewBindings.findChildViewById(rootView, id);
			if (freeCallContentLayout == null) {
				break missingId;
			}

			id = R.id.lottery_prize_item_free_call_content_text;
			TextView freeCallContentText = ViewBindings.findChildViewById(rootView, id);
			if (freeCallContentText == null) {
				break missingId;
			}

			id = R.id.lottery_prize_item_free_call_img;
			FCImageView freeCallImg = ViewBindings.findChildViewById(rootView, id);
			if (freeCallImg == null) {
				break missingId;
			}

			id = R.id.lottery_prize_item_img;
			FCImageView prizeItemImg = ViewBindings.findChildViewById(rootView, id);
			if (prizeItemImg == null) {
				break missingId;
			}

			id = R.id.lottery_prize_item_name;
			TextView prizeItemName = ViewBindings.findChildViewById(rootView, id);
			if (prizeItemName == null) {
				break missingId;
			}

			id = R.id.lottery_prize_item_root;
			ConstraintLayout prizeItemRoot = ViewBindings.findChildViewById(rootView, id);
			if (prizeItemRoot == null) {
				break missingId;
			}

			// The root must be a ConstraintLayout. This cast runs only after all eight lookups
			// have succeeded, so a wrong root class shows up as ClassCastException rather than the
			// missing-view message.
			return new LotteryPrizeItemBinding((ConstraintLayout) rootView, freeCall,
					freeCallContentImg, freeCallContentLayout, freeCallContentText, freeCallImg,
					prizeItemImg, prizeItemName, prizeItemRoot);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
