/*
 * Gathers three child views of pisoo_layout_list_item_lottery_prize_start and its ConstraintLayout
 * root into one object. inflate builds the tree and calls bind. bind looks up image, root
 * container and text in that order and throws a NullPointerException naming the first missing ID.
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

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bindings for pisoo_layout_list_item_lottery_prize_start.xml.
 */
public final class LotteryPrizeStartItemBinding implements ViewBinding {
    @NonNull
    public final ImageView startImg;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Comes from a lookup of lottery_prize_start_root, unlike rootView, which is the cast root
     * passed to bind.
     */
    @NonNull
    public final ConstraintLayout startRoot;
    @NonNull
    public final TextView startText;

    private LotteryPrizeStartItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView startImg,
                                         @NonNull ConstraintLayout startRoot, @NonNull TextView startText) {
        this.rootView = rootView;
        this.startImg = startImg;
        this.startRoot = startRoot;
        this.startText = startText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies layout params during inflation; addView attaches the root when
     * attachToParent is true, before bind checks the children.
     */
    @NonNull
    public static LotteryPrizeStartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pisoo_layout_list_item_lottery_prize_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryPrizeStartItemBinding bind(@NonNull View rootView) {
        // Assigned before the block so the message below always has a value. Each lookup
        // overwrites it, so a missing lottery_prize_start_text, for example, leaves that ID here
        // after the first two succeed.
        int id = R.id.lottery_prize_start_img;
        // Leaves the block at the first missing view; its ID is reported below.
        missingId:
        {
            id = R.id.lottery_prize_start_img;
            View startImgView = ViewBindings.findChildViewById(rootView, id);
            if (startImgView == null) break missingId;
            ImageView startImg = (ImageView) startImgView;

            id = R.id.lottery_prize_start_root;
            View startRootView = ViewBindings.findChildViewById(rootView, id);
            if (startRootView == null) break missingId;
            ConstraintLayout startRoot = (ConstraintLayout) startRootView;

            id = R.id.lottery_prize_start_text;
            View startTextView = ViewBindings.findChildViewById(rootView, id);
            if (startTextView == null) break missingId;
            TextView startText = (TextView) startTextView;

            // The root cast happens only after all three lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view
            // exception.
            return new LotteryPrizeStartItemBinding((ConstraintLayout) rootView, startImg, startRoot, startText);
        }
        // Reached only through a break. getResourceName turns the failing numeric ID into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
