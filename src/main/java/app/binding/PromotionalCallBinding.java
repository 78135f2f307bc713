/*
 * Binds the promotional call screen layout. The one-argument inflate delegates to the
 * three-argument form with no parent; that form inflates the layout and hands its root to bind.
 * bind looks up seventeen required children by id in a fixed order, each typed to its field. It
 * either returns a binding holding them all or throws with the resource name of the first one
 * missing. The root is cast to ConstraintLayout only when the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

/**
 * @see R.layout#pisoo_layout_activity_promotional_call
 */
public final class PromotionalCallBinding implements ViewBinding {
    /**
     * The view passed to bind. experienceCard is a separate ConstraintLayout child, not this view.
     */
    private final ConstraintLayout root;

    /**
     * Filled from the id answer, not from an id matching the field name.
     */
    public final ImageView answerImage;

    public final ImageView answerAnimView;

    public final TextView answerText;

    public final ImageView bgImage;

    public final TextView inviteVideoCall;

    /**
     * Filled from the id min_unint, which differs from the field name.
     */
    public final TextView minUnit;

    public final TextView price;

    public final LinearLayout priceLayout;

    public final ImageView refuse;

    public final TextView refuseText;

    public final TextView textFree;

    public final ImageView unitView;

    public final FCHeadImageView userHead;

    public final ImageView userHeadAnimView1;

    public final ImageView userHeadAnimView2;

    public final TextView userName;

    /**
     * Filled from the id view_experience_card, so search the layout for that id, not for
     * experienceCard.
     */
    public final ConstraintLayout experienceCard;

    /**
     * Called only from bind, once all seventeen lookups succeed; it assigns without checks.
     */
    private PromotionalCallBinding(@NonNull ConstraintLayout root, @NonNull ImageView answerImage, @NonNull ImageView answerAnimView, @NonNull TextView answerText, @NonNull ImageView bgImage, @NonNull TextView inviteVideoCall, @NonNull TextView minUnit, @NonNull TextView price, @NonNull LinearLayout priceLayout, @NonNull ImageView refuse, @NonNull TextView refuseText, @NonNull TextView textFree, @NonNull ImageView unitView, @NonNull FCHeadImageView userHead, @NonNull ImageView userHeadAnimView1, @NonNull ImageView userHeadAnimView2, @NonNull TextView userName, @NonNull ConstraintLayout experienceCard) {
        this.root = root;
        this.answerImage = answerImage;
        this.answerAnimView = answerAnimView;
        this.answerText = answerText;
        this.bgImage = bgImage;
        this.inviteVideoCall = inviteVideoCall;
        this.minUnit = minUnit;
        this.price = price;
        this.priceLayout = priceLayout;
        this.refuse = refuse;
        this.refuseText = refuseText;
        this.textFree = textFree;
        this.unitView = unitView;
        this.userHead = userHead;
        this.userHeadAnimView1 = userHeadAnimView1;
        this.userHeadAnimView2 = userHeadAnimView2;
        this.userName = userName;
        this.experienceCard = experienceCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment. The caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static PromotionalCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionalCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root for bind. With a null parent,
        // as from the one-argument inflate, the inflater builds no parent layout params for the
        // root.
        View view = inflater.inflate(R.layout.pisoo_layout_activity_promotional_call, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PromotionalCallBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the search, so a null result breaks out with id naming the
        // missing view. The first missing id in this order is the one reported.
        missingId: {
            id = R.id.answer;
            ImageView answerImage = ViewBindings.findChildViewById(rootView, id);
            if (answerImage == null) {
                break missingId;
            }

            id = R.id.answer_anim_view;
            ImageView answerAnimView = ViewBindings.findChildViewById(rootView, id);
            if (answerAnimView == null) {
                break missingId;
            }

            id = R.id.answer_text;
            TextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.bg_image;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.invite_video_call;
            TextView inviteVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (inviteVideoCall == null) {
                break missingId;
            }

            id = R.id.min_unint;
            TextView minUnit = ViewBindings.findChildViewById(rootView, id);
            if (minUnit == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_layout;
            LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.refuse;
            ImageView refuse = ViewBindings.findChildViewById(rootView, id);
            if (refuse == null) {
                break missingId;
            }

            id = R.id.refuse_text;
            TextView refuseText = ViewBindings.findChildViewById(rootView, id);
            if (refuseText == null) {
                break missingId;
            }

            id = R.id.text_free;
            TextView textFree = ViewBindings.findChildViewById(rootView, id);
            if (textFree == null) {
                break missingId;
            }

            id = R.id.unit_view;
            ImageView unitView = ViewBindings.findChildViewById(rootView, id);
            if (unitView == null) {
                break missingId;
            }

            id = R.id.user_head;
            FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
            if (userHead == null) {
                break missingId;
            }

            // The two head animation views have separate ids ending in _1 and _2; both are
            // required.
            id = R.id.user_head_anim_view_1;
            ImageView userHeadAnimView1 = ViewBindings.findChildViewById(rootView, id);
            if (userHeadAnimView1 == null) {
                break missingId;
            }

            id = R.id.user_head_anim_view_2;
            ImageView userHeadAnimView2 = ViewBindings.findChildViewById(rootView, id);
            if (userHeadAnimView2 == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.view_experience_card;
            ConstraintLayout experienceCard = ViewBindings.findChildViewById(rootView, id);
            if (experienceCard == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root cast here throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new PromotionalCallBinding((ConstraintLayout) rootView, answerImage, answerAnimView,
                    answerText, bgImage, inviteVideoCall, minUnit, price, priceLayout,
                    refuse, refuseText, textFree, unitView, userHead, userHeadAnimView1,
                    userHeadAnimView2, userName, experienceCard);
        }
        // getResourceName yields the full package:type/name string, for example one ending in
        // id/view_experience_card. It throws Resources.NotFoundException for an id the resources
        // do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; any missing view aborts bind with this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
