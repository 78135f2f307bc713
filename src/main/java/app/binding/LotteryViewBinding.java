/*
 * Gathers eighteen child views of the pisoo_layout_view_lottery layout into typed final fields on
 * one object, so callers reach each view without searching the tree again. inflate builds the view
 * tree from the layout and hands its root to bind, but bind can also be called on a tree built
 * elsewhere. bind checks every required child in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names that ID. So an instance that exists always
 * has every field set. The root must be a FrameLayout; getRoot and frame both return it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bindings for pisoo_layout_view_lottery.xml.
 */
public final class LotteryViewBinding implements ViewBinding {
    /**
     * This is the same FrameLayout object as rootView, because bind passes the cast root for both;
     * this field is public, while rootView is reached only through getRoot.
     */
    @NonNull
    public final FrameLayout frame;
    /**
     * Set once in the constructor and returned by getRoot; it never changes afterwards.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout bodyContent;
    @NonNull
    public final TextView bodyCountDown;
    @NonNull
    public final TextView bodyDesc;
    @NonNull
    public final TextView bodyGoodLuck;
    @NonNull
    public final ImageView bodyDecoration1;
    @NonNull
    public final ImageView bodyDecoration2;
    @NonNull
    public final ImageView headStar1;
    @NonNull
    public final ImageView headStar2;
    @NonNull
    public final ImageView headStar3;
    @NonNull
    public final ImageView headStar4;
    @NonNull
    public final ConstraintLayout normal;
    @NonNull
    public final ConstraintLayout normalBody;
    @NonNull
    public final ImageView normalClose;
    @NonNull
    public final ImageView normalHead;
    @NonNull
    public final ImageView normalHeadBg;
    /**
     * Only the lookup result is checked here; no adapter or layout manager is set on this grid by
     * the binding.
     */
    @NonNull
    public final RecyclerView prizeGrid;
    @NonNull
    public final TextView prizeTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument. The parameter order must match bind's constructor call argument for
     * argument. frame comes last even though it is the same object as rootView.
     */
    private LotteryViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout bodyContent,
                               @NonNull TextView bodyCountDown, @NonNull TextView bodyDesc,
                               @NonNull TextView bodyGoodLuck, @NonNull ImageView bodyDecoration1,
                               @NonNull ImageView bodyDecoration2, @NonNull ImageView headStar1,
                               @NonNull ImageView headStar2, @NonNull ImageView headStar3,
                               @NonNull ImageView headStar4, @NonNull ConstraintLayout normal,
                               @NonNull ConstraintLayout normalBody, @NonNull ImageView normalClose,
                               @NonNull ImageView normalHead, @NonNull ImageView normalHeadBg,
                               @NonNull RecyclerView prizeGrid, @NonNull TextView prizeTitle,
                               @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.bodyContent = bodyContent;
        this.bodyCountDown = bodyCountDown;
        this.bodyDesc = bodyDesc;
        this.bodyGoodLuck = bodyGoodLuck;
        this.bodyDecoration1 = bodyDecoration1;
        this.bodyDecoration2 = bodyDecoration2;
        this.headStar1 = headStar1;
        this.headStar2 = headStar2;
        this.headStar3 = headStar3;
        this.headStar4 = headStar4;
        this.normal = normal;
        this.normalBody = normalBody;
        this.normalClose = normalClose;
        this.normalHead = normalHead;
        this.normalHeadBg = normalHeadBg;
        this.prizeGrid = prizeGrid;
        this.prizeTitle = prizeTitle;
        this.frame = frame;
    }

    /**
     * Each child is looked up under rootView in the order written below. The cast after each null
     * check throws ClassCastException if the layout gives that ID to a view of another type, so
     * changing a widget type in the XML means changing the matching cast and field here.
     */
    public static LotteryViewBinding bind(@NonNull View rootView) {
        // Assigned before the labelled block so the variable is definitely assigned where the
        // error message is built. Each step below overwrites it before its lookup, so after a
        // break it holds the ID that failed.
        int id = R.id.lottery_body_content;
        // Leaves the block at the first missing view; its ID is reported below.
        missingId:
        {
            id = R.id.lottery_body_content;
            // Only a null result counts as missing. For example, if lottery_body_decoration1 is
            // absent, the four lookups before it succeed, id stays at
            // R.id.lottery_body_decoration1 and that name appears in the exception.
            View bodyContent = ViewBindings.findChildViewById(rootView, id);
            if (bodyContent == null) break missingId;
            ConstraintLayout convertedBodyContent = (ConstraintLayout) bodyContent;

            id = R.id.lottery_body_content_btm_count_down;
            View bodyCountDown = ViewBindings.findChildViewById(rootView, id);
            if (bodyCountDown == null) break missingId;
            TextView convertedBodyCountDown = (TextView) bodyCountDown;

            id = R.id.lottery_body_content_btm_desc;
            View bodyDesc = ViewBindings.findChildViewById(rootView, id);
            if (bodyDesc == null) break missingId;
            TextView convertedBodyDesc = (TextView) bodyDesc;

            id = R.id.lottery_body_content_btm_good_luck;
            View bodyGoodLuck = ViewBindings.findChildViewById(rootView, id);
            if (bodyGoodLuck == null) break missingId;
            TextView convertedBodyGoodLuck = (TextView) bodyGoodLuck;

            id = R.id.lottery_body_decoration1;
            View bodyDecoration1 = ViewBindings.findChildViewById(rootView, id);
            if (bodyDecoration1 == null) break missingId;
            ImageView convertedBodyDecoration1 = (ImageView) bodyDecoration1;

            id = R.id.lottery_body_decoration2;
            View bodyDecoration2 = ViewBindings.findChildViewById(rootView, id);
            if (bodyDecoration2 == null) break missingId;
            ImageView convertedBodyDecoration2 = (ImageView) bodyDecoration2;

            id = R.id.lottery_head_star1;
            View headStar1 = ViewBindings.findChildViewById(rootView, id);
            if (headStar1 == null) break missingId;
            ImageView convertedHeadStar1 = (ImageView) headStar1;

            id = R.id.lottery_head_star2;
            View headStar2 = ViewBindings.findChildViewById(rootView, id);
            if (headStar2 == null) break missingId;
            ImageView convertedHeadStar2 = (ImageView) headStar2;

            id = R.id.lottery_head_star3;
            View headStar3 = ViewBindings.findChildViewById(rootView, id);
            if (headStar3 == null) break missingId;
            ImageView convertedHeadStar3 = (ImageView) headStar3;

            id = R.id.lottery_head_star4;
            View headStar4 = ViewBindings.findChildViewById(rootView, id);
            if (headStar4 == null) break missingId;
            ImageView convertedHeadStar4 = (ImageView) headStar4;

            id = R.id.lottery_normal;
            View normal = ViewBindings.findChildViewById(rootView, id);
            if (normal == null) break missingId;
            ConstraintLayout convertedNormal = (ConstraintLayout) normal;

            id = R.id.lottery_normal_body;
            View normalBody = ViewBindings.findChildViewById(rootView, id);
            if (normalBody == null) break missingId;
            ConstraintLayout convertedNormalBody = (ConstraintLayout) normalBody;

            id = R.id.lottery_normal_close;
            View normalClose = ViewBindings.findChildViewById(rootView, id);
            if (normalClose == null) break missingId;
            ImageView convertedNormalClose = (ImageView) normalClose;

            id = R.id.lottery_normal_head;
            View normalHead = ViewBindings.findChildViewById(rootView, id);
            if (normalHead == null) break missingId;
            ImageView convertedNormalHead = (ImageView) normalHead;

            id = R.id.lottery_normal_head_bg;
            View normalHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (normalHeadBg == null) break missingId;
            ImageView convertedNormalHeadBg = (ImageView) normalHeadBg;

            id = R.id.lottery_prize_grid;
            View prizeGrid = ViewBindings.findChildViewById(rootView, id);
            if (prizeGrid == null) break missingId;
            RecyclerView convertedPrizeGrid = (RecyclerView) prizeGrid;

            id = R.id.lottery_prize_title;
            View prizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (prizeTitle == null) break missingId;
            TextView convertedPrizeTitle = (TextView) prizeTitle;

            // The root itself is not looked up but cast directly, so this step can never break out
            // of the block; it throws ClassCastException instead if the layout's root is not a
            // FrameLayout.
            FrameLayout frame = (FrameLayout) rootView;
            return new LotteryViewBinding((FrameLayout) rootView, convertedBodyContent, convertedBodyCountDown,
                    convertedBodyDesc, convertedBodyGoodLuck, convertedBodyDecoration1, convertedBodyDecoration2,
                    convertedHeadStar1, convertedHeadStar2, convertedHeadStar3, convertedHeadStar4, convertedNormal,
                    convertedNormalBody, convertedNormalClose, convertedNormalHead, convertedNormalHeadBg,
                    convertedPrizeGrid, convertedPrizeTitle, frame);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name, so the message names the view instead of showing a raw integer.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attachToRoot false so that a given parent is used only to build the root's
     * layout params. Attaching is done separately by addView, so a caller passing true must also
     * pass a parent.
     */
    @NonNull
    public static LotteryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pisoo_layout_view_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Returns the FrameLayout that was passed to the constructor as the root of the bound tree.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
