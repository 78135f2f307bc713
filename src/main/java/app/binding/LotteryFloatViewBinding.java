/*
 * Gathers seven child views of pisoo_layout_view_lottery_float and its ConstraintLayout root into
 * typed final fields. The layout holds two groups, each with its own count-down text: a
 * first_charge group and a lottery_float group. inflate builds the tree and hands the root to
 * bind. bind checks each child in a fixed order and throws a NullPointerException naming the first
 * missing ID, so every field of an instance is set. The root is stored twice, as the private
 * rootView behind getRoot and as the public rootLayout.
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

import com.renvito.base.ui.view.FrameAnimationDrawableImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bindings for pisoo_layout_view_lottery_float.xml.
 */
public final class LotteryFloatViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout firstChargeFloat;
    /**
     * A separate view from lotteryFloatCountDown, looked up by its own ID, so each group's
     * count-down text is set independently.
     */
    @NonNull
    public final TextView firstChargeFloatCountDown;
    @NonNull
    public final ImageView firstChargeImg;
    @NonNull
    public final ConstraintLayout lotteryFloat;
    /**
     * bind casts this view to FrameAnimationDrawableImageView, so the layout must declare that
     * exact class, or a subclass, under lottery_float_bg.
     */
    @NonNull
    public final FrameAnimationDrawableImageView lotteryFloatBg;
    @NonNull
    public final TextView lotteryFloatCountDown;
    @NonNull
    public final ImageView lotteryFloatSlogonText;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView, because bind casts the same root view for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Private, so instances come only from bind. Arguments are matched by position, and several
     * share a type (four ConstraintLayouts, two TextViews, two ImageViews), so reordering them
     * would swap views without a compile error.
     */
    private LotteryFloatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout firstChargeFloat,
                                    @NonNull TextView firstChargeFloatCountDown, @NonNull ImageView firstChargeImg,
                                    @NonNull ConstraintLayout lotteryFloat, @NonNull FrameAnimationDrawableImageView lotteryFloatBg,
                                    @NonNull TextView lotteryFloatCountDown, @NonNull ImageView lotteryFloatSlogonText,
                                    @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.firstChargeFloat = firstChargeFloat;
        this.firstChargeFloatCountDown = firstChargeFloatCountDown;
        this.firstChargeImg = firstChargeImg;
        this.lotteryFloat = lotteryFloat;
        this.lotteryFloatBg = lotteryFloatBg;
        this.lotteryFloatCountDown = lotteryFloatCountDown;
        this.lotteryFloatSlogonText = lotteryFloatSlogonText;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so parent only supplies layout params. addView attaches the root
     * when asked, before bind checks the children.
     */
    @NonNull
    public static LotteryFloatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pisoo_layout_view_lottery_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryFloatViewBinding bind(@NonNull View rootView) {
        // Assigned before the labelled block so it is definitely assigned at the message below.
        // Each lookup overwrites it first, so after a break it holds the failing ID.
        int id = R.id.first_charge_float;
        // Leaves the block at the first missing view; its ID is reported below.
        missingId:
        {
            id = R.id.first_charge_float;
            // Only a null result counts as missing. For example, a layout without lottery_float_bg
            // passes the first four lookups and reports R.id.lottery_float_bg.
            View firstChargeFloatView = ViewBindings.findChildViewById(rootView, id);
            if (firstChargeFloatView == null) break missingId;
            ConstraintLayout firstChargeFloat = (ConstraintLayout) firstChargeFloatView;

            id = R.id.first_charge_float_count_down;
            View firstChargeFloatCountDownView = ViewBindings.findChildViewById(rootView, id);
            if (firstChargeFloatCountDownView == null) break missingId;
            TextView firstChargeFloatCountDown = (TextView) firstChargeFloatCountDownView;

            id = R.id.first_charge_img;
            View firstChargeImgView = ViewBindings.findChildViewById(rootView, id);
            if (firstChargeImgView == null) break missingId;
            ImageView firstChargeImg = (ImageView) firstChargeImgView;

            id = R.id.lottery_float;
            View lotteryFloatView = ViewBindings.findChildViewById(rootView, id);
            if (lotteryFloatView == null) break missingId;
            ConstraintLayout lotteryFloat = (ConstraintLayout) lotteryFloatView;

            id = R.id.lottery_float_bg;
            View lotteryFloatBgView = ViewBindings.findChildViewById(rootView, id);
            if (lotteryFloatBgView == null) break missingId;
            FrameAnimationDrawableImageView lotteryFloatBg = (FrameAnimationDrawableImageView) lotteryFloatBgView;

            id = R.id.lottery_float_count_down;
            View lotteryFloatCountDownView = ViewBindings.findChildViewById(rootView, id);
            if (lotteryFloatCountDownView == null) break missingId;
            TextView lotteryFloatCountDown = (TextView) lotteryFloatCountDownView;

            id = R.id.lottery_float_slogon_text;
            View lotteryFloatSlogonTextView = ViewBindings.findChildViewById(rootView, id);
            if (lotteryFloatSlogonTextView == null) break missingId;
            ImageView lotteryFloatSlogonText = (ImageView) lotteryFloatSlogonTextView;

            // The root is cast only after every lookup succeeds, so a root of another type throws
            // ClassCastException here, not the missing-view exception.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new LotteryFloatViewBinding((ConstraintLayout) rootView, firstChargeFloat, firstChargeFloatCountDown,
                    firstChargeImg, lotteryFloat, lotteryFloatBg, lotteryFloatCountDown, lotteryFloatSlogonText,
                    rootLayout);
        }
        // Reached only through a break. getResourceName turns the failing numeric ID into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
