/*
 * Holds a typed, non-null reference to each required view of one layout whose root is a
 * ConstraintLayout, so callers can skip repeated lookups. Callers get an instance through inflate,
 * which builds the view tree and may attach it to a parent, or through bind, which takes a tree
 * that already exists. Both paths end in bind. It resolves every required view by id and then
 * passes them all to the private constructor, or it throws for the first one it cannot find.
 * getRoot returns the top layout that owns every other field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.base.ui.view.IosSwitchView;
import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

/**
 * Every public field is final and non-null once bind returns, so callers can read the fields
 * without null checks. The constructor is private, so bind is the only way to build an instance.
 */
public final class ProfileBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;
	@NonNull
	public final TextView balanceCount;
	@NonNull
	public final ImageView balanceIcon;
	@NonNull
	public final ConstraintLayout balanceLayout;
	@NonNull
	public final TextView balanceText;
	@NonNull
	public final TextView bonsView;
	@NonNull
	public final ImageView callRecordsArrow;
	@NonNull
	public final ConstraintLayout callRecordsLayout;
	@NonNull
	public final ImageView callRecordsView;
	@NonNull
	public final ConstraintLayout disturbLayout;
	/**
	 * The view under disturb_switch must be an IosSwitchView or a subclass of it. Any other class
	 * makes the assignment in bind throw ClassCastException instead of the missing-view exception.
	 */
	@NonNull
	public final IosSwitchView disturbSwitch;
	@NonNull
	public final ImageView disturbView;
	@NonNull
	public final ImageView editView;
	@NonNull
	public final ImageView feedbackArrow;
	@NonNull
	public final FCHeadImageView headView;
	@NonNull
	public final NestedScrollView menuLayout;
	@NonNull
	public final ConstraintLayout menuTopLayout;
	@NonNull
	public final TextView name;
	@NonNull
	public final ConstraintLayout rootContainer;
	@NonNull
	public final ConstraintLayout settingLayout;
	@NonNull
	public final ImageView settingView;
	@NonNull
	public final ImageView setttingArrow;
	@NonNull
	public final TextView ucodeView;
	@NonNull
	public final TextView vipExpiredText;
	@NonNull
	public final ImageView vipIcon;
	@NonNull
	public final ConstraintLayout vipLayout;
	@NonNull
	public final ImageView vipView;
	@NonNull
	public final ConstraintLayout whatsappLayout;
	@NonNull
	public final ImageView whatsappView;

	/**
	 * The constructor only stores its arguments and checks nothing, because bind passes views it
	 * has already confirmed are non-null. Many arguments share a type, so swapping two in the call
	 * from bind would still compile; their order must match this list exactly.
	 */
	private ProfileBinding(@NonNull ConstraintLayout root, @NonNull TextView balanceCount,
			@NonNull ImageView balanceIcon, @NonNull ConstraintLayout balanceLayout,
			@NonNull TextView balanceText, @NonNull TextView bonsView,
			@NonNull ImageView callRecordsArrow, @NonNull ConstraintLayout callRecordsLayout,
			@NonNull ImageView callRecordsView, @NonNull ConstraintLayout disturbLayout,
			@NonNull IosSwitchView disturbSwitch, @NonNull ImageView disturbView,
			@NonNull ImageView editView, @NonNull ImageView feedbackArrow,
			@NonNull FCHeadImageView headView, @NonNull NestedScrollView menuLayout,
			@NonNull ConstraintLayout menuTopLayout, @NonNull TextView name,
			@NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout settingLayout,
			@NonNull ImageView settingView, @NonNull ImageView setttingArrow,
			@NonNull TextView ucodeView, @NonNull TextView vipExpiredText,
			@NonNull ImageView vipIcon, @NonNull ConstraintLayout vipLayout,
			@NonNull ImageView vipView, @NonNull ConstraintLayout whatsappLayout,
			@NonNull ImageView whatsappView) {
		this.root = root;
		this.balanceCount = balanceCount;
		this.balanceIcon = balanceIcon;
		this.balanceLayout = balanceLayout;
		this.balanceText = balanceText;
		this.bonsView = bonsView;
		this.callRecordsArrow = callRecordsArrow;
		this.callRecordsLayout = callRecordsLayout;
		this.callRecordsView = callRecordsView;
		this.disturbLayout = disturbLayout;
		this.disturbSwitch = disturbSwitch;
		this.disturbView = disturbView;
		this.editView = editView;
		this.feedbackArrow = feedbackArrow;
		this.headView = headView;
		this.menuLayout = menuLayout;
		this.menuTopLayout = menuTopLayout;
		this.name = name;
		this.rootContainer = rootContainer;
		this.settingLayout = settingLayout;
		this.settingView = settingView;
		this.setttingArrow = setttingArrow;
		this.ucodeView = ucodeView;
		this.vipExpiredText = vipExpiredText;
		this.vipIcon = vipIcon;
		this.vipLayout = vipLayout;
		this.vipView = vipView;
		this.whatsappLayout = whatsappLayout;
		this.whatsappView = whatsappView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * This method always passes false to the inflater, so the returned view is the layout root
	 * rather than parent. Parent can still supply layout parameters, and attaching is done by
	 * hand. If attachToParent is true, parent must be non-null, or addView throws
	 * NullPointerException.
	 */
	@NonNull
	public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.pisoo_layout_fragment_profile, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after addView, so a layout that lacks a required id is already inside parent
		// when bind throws.
		return bind(root);
	}

	/**
	 * Looks up the required ids in a fixed order and stops at the first one that is absent. For
	 * example, if balance_count and balance_icon exist but balance_layout does not, id holds
	 * R.id.balance_layout at the break. The exception then names only that entry, even if later
	 * views are missing too.
	 */
	@NonNull
	public static ProfileBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		missingId: {
			id = R.id.balance_count;
			// findChildViewById searches only the descendants of rootView, never rootView itself,
			// and it returns null when rootView is not a ViewGroup. A null sends control to the
			// error path. The result is cast to the declared type at the assignment.
			TextView balanceCount = ViewBindings.findChildViewById(rootView, id);
			if (balanceCount == null) {
				break missingId;
			}

			id = R.id.balance_icon;
			ImageView balanceIcon = ViewBindings.findChildViewById(rootView, id);
			if (balanceIcon == null) {
				break missingId;
			}

			id = R.id.balance_layout;
			ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
			if (balanceLayout == null) {
				break missingId;
			}

			id = R.id.balance_text;
			TextView balanceText = ViewBindings.findChildViewById(rootView, id);
			if (balanceText == null) {
				break missingId;
			}

			id = R.id.bons_view;
			TextView bonsView = ViewBindings.findChildViewById(rootView, id);
			if (bonsView == null) {
				break missingId;
			}

			id = R.id.call_records_arrow;
			ImageView callRecordsArrow = ViewBindings.findChildViewById(rootView, id);
			if (callRecordsArrow == null) {
				break missingId;
			}

			id = R.id.call_records_layout;
			ConstraintLayout callRecordsLayout = ViewBindings.findChildViewById(rootView, id);
			if (callRecordsLayout == null) {
				break missingId;
			}

			id = R.id.call_records_view;
			ImageView callRecordsView = ViewBindings.findChildViewById(rootView, id);
			if (callRecordsView == null) {
				break missingId;
			}

			id = R.id.disturb_layout;
			ConstraintLayout disturbLayout = ViewBindings.findChildViewById(rootView, id);
			if (disturbLayout == null) {
				break missingId;
			}

			id = R.id.disturb_switch;
			IosSwitchView disturbSwitch = ViewBindings.findChildViewById(rootView, id);
			if (disturbSwitch == null) {
				break missingId;
			}

			id = R.id.disturb_view;
			ImageView disturbView = ViewBindings.findChildViewById(rootView, id);
			if (disturbView == null) {
				break missingId;
			}

			id = R.id.edit_view;
			ImageView editView = ViewBindings.findChildViewById(rootView, id);
			if (editView == null) {
				break missingId;
			}

			id = R.id.feedback_arrow;
			ImageView feedbackArrow = ViewBindings.findChildViewById(rootView, id);
			if (feedbackArrow == null) {
				break missingId;
			}

			id = R.id.head_view;
			FCHeadImageView headView = ViewBindings.findChildViewById(rootView, id);
			if (headView == null) {
				break missingId;
			}

			id = R.id.menu_layout;
			NestedScrollView menuLayout = ViewBindings.findChildViewById(rootView, id);
			if (menuLayout == null) {
				break missingId;
			}

			id = R.id.menu_top_layout;
			ConstraintLayout menuTopLayout = ViewBindings.findChildViewById(rootView, id);
			if (menuTopLayout == null) {
				break missingId;
			}

			id = R.id.name;
			TextView name = ViewBindings.findChildViewById(rootView, id);
			if (name == null) {
				break missingId;
			}

			// The root cannot be found by findChildViewById because that method skips rootView, so
			// the root is cast directly. A root that is not a ConstraintLayout throws
			// ClassCastException here, before the remaining lookups run.
			ConstraintLayout rootContainer = (ConstraintLayout) rootView;

			id = R.id.setting_layout;
			ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
			if (settingLayout == null) {
				break missingId;
			}

			id = R.id.setting_view;
			ImageView settingView = ViewBindings.findChildViewById(rootView, id);
			if (settingView == null) {
				break missingId;
			}

			// The layout must declare exactly the id settting_arrow, with this spelling, for this
			// lookup to succeed.
			id = R.id.settting_arrow;
			ImageView setttingArrow = ViewBindings.findChildViewById(rootView, id);
			if (setttingArrow == null) {
				break missingId;
			}

			id = R.id.ucode_view;
			TextView ucodeView = ViewBindings.findChildViewById(rootView, id);
			if (ucodeView == null) {
				break missingId;
			}

			id = R.id.vip_expired_text;
			TextView vipExpiredText = ViewBindings.findChildViewById(rootView, id);
			if (vipExpiredText == null) {
				break missingId;
			}

			id = R.id.vip_icon;
			ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
			if (vipIcon == null) {
				break missingId;
			}

			id = R.id.vip_layout;
			ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
			if (vipLayout == null) {
				break missingId;
			}

			id = R.id.vip_view;
			ImageView vipView = ViewBindings.findChildViewById(rootView, id);
			if (vipView == null) {
				break missingId;
			}

			id = R.id.whatsapp_layout;
			ConstraintLayout whatsappLayout = ViewBindings.findChildViewById(rootView, id);
			if (whatsappLayout == null) {
				break missingId;
			}

			id = R.id.whatsapp_view;
			ImageView whatsappView = ViewBindings.findChildViewById(rootView, id);
			if (whatsappView == null) {
				break missingId;
			}

			return new ProfileBinding((ConstraintLayout) rootView, balanceCount, balanceIcon,
					balanceLayout, balanceText, bonsView, callRecordsArrow, callRecordsLayout,
					callRecordsView, disturbLayout, disturbSwitch, disturbView, editView,
					feedbackArrow, headView, menuLayout, menuTopLayout, name, rootContainer,
					settingLayout, settingView, setttingArrow, ucodeView, vipExpiredText, vipIcon,
					vipLayout, vipView, whatsappLayout, whatsappView);
		}
		// getResourceName turns the numeric id into a readable package:type/entry name for the
		// message. If the id is not among the resources of rootView, it throws
		// Resources.NotFoundException instead.
		String missingId = rootView.getResources().getResourceName(id);
		// For example, a missing balance_icon produces a message that ends with id/balance_icon.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
