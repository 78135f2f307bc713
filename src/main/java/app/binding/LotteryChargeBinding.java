/*
 * Binds the lottery charge panel layout. bind looks up six required children by id in order and
 * throws with the name of the first one absent. Otherwise it builds a binding whose private root
 * and public rootView are the same ConstraintLayout.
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

import com.renvito.pisoo.R;

/**
 * @see R.layout#pisoo_layout_panel_lottery_charge
 */
public final class LotteryChargeBinding implements ViewBinding {
    /**
     * Returned by getRoot; always the same object as the public rootView field.
     */
    private final ConstraintLayout root;

    public final ImageView chance;

    public final TextView chanceText;

    public final ImageView chargePlus;

    public final ImageView coinCharge;

    public final TextView coinChargeText;

    public final TextView lotteryChargeOk;

    /**
     * Public handle on the root itself, not a child. bind fills it from the same view it passes as
     * root.
     */
    public final ConstraintLayout rootView;

    private LotteryChargeBinding(@NonNull ConstraintLayout root, @NonNull ImageView chance, @NonNull TextView chanceText, @NonNull ImageView chargePlus, @NonNull ImageView coinCharge, @NonNull TextView coinChargeText, @NonNull TextView lotteryChargeOk, @NonNull ConstraintLayout rootView) {
        this.root = root;
        this.chance = chance;
        this.chanceText = chanceText;
        this.chargePlus = chargePlus;
        this.coinCharge = coinCharge;
        this.coinChargeText = coinChargeText;
        this.lotteryChargeOk = lotteryChargeOk;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LotteryChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the panel root instead of parent. A null
        // parent is fine unless attachToParent is true, in which case addView below needs it.
        View view = inflater.inflate(R.layout.pisoo_layout_panel_lottery_charge, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LotteryChargeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so breaking out leaves the id of the first
        // missing view for the error path. For example, if chance and coin_charge are both absent,
        // only chance is reported.
        missingId: {
            id = R.id.chance;
            ImageView chance = ViewBindings.findChildViewById(rootView, id);
            if (chance == null) {
                break missingId;
            }

            id = R.id.chance_text;
            TextView chanceText = ViewBindings.findChildViewById(rootView, id);
            if (chanceText == null) {
                break missingId;
            }

            id = R.id.charge_plus;
            ImageView chargePlus = ViewBindings.findChildViewById(rootView, id);
            if (chargePlus == null) {
                break missingId;
            }

            id = R.id.coin_charge;
            ImageView coinCharge = ViewBindings.findChildViewById(rootView, id);
            if (coinCharge == null) {
                break missingId;
            }

            id = R.id.coin_charge_text;
            TextView coinChargeText = ViewBindings.findChildViewById(rootView, id);
            if (coinChargeText == null) {
                break missingId;
            }

            id = R.id.lottery_charge_ok;
            TextView lotteryChargeOk = ViewBindings.findChildViewById(rootView, id);
            if (lotteryChargeOk == null) {
                break missingId;
            }

            // The root cast happens after every child is found. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException only once all six children
            // are present.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            return new LotteryChargeBinding((ConstraintLayout) rootView, chance, chanceText, chargePlus,
                    coinCharge, coinChargeText, lotteryChargeOk, rootView2);
        }
        // Converts the id to its full resource name for the message thrown below, so the error
        // names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
