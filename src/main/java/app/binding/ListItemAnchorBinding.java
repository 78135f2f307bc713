/*
 * Gathers fifteen child views of the pisoo_layout_list_item_anchor layout and its ConstraintLayout
 * root into typed final fields for one list item. inflate builds the tree from the layout and
 * passes the root to bind. bind checks each required child in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. An instance therefore exists only with
 * every field set. The root is stored both as the private rootView returned by getRoot and as the
 * public rootLayout.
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

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bindings for pisoo_layout_list_item_anchor.xml.
 */
public final class ListItemAnchorBinding implements ViewBinding {
    /**
     * Must be an FCHeadImageView, like shapeBg below; bind casts both to that type, so a plain
     * ImageView with these IDs fails with ClassCastException.
     */
    @NonNull
    public final FCHeadImageView countryView;
    @NonNull
    public final TextView freeBg;
    @NonNull
    public final ConstraintLayout functionVipBg;
    @NonNull
    public final FCImageView headView;
    @NonNull
    public final TextView minUnint;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final ConstraintLayout oncallLay;
    @NonNull
    public final ImageView oncallView;
    @NonNull
    public final ConstraintLayout onlineLay;
    @NonNull
    public final ImageView onlineView;
    @NonNull
    public final TextView price;
    @NonNull
    public final LinearLayout priceLayout;
    /**
     * Same object as rootView, because bind casts the root once and passes that single reference
     * for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FCHeadImageView shapeBg;
    @NonNull
    public final ImageView unitView;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind. Arguments are matched by position, and the two
     * ConstraintLayout parameters for the root (first and fourteenth) sit among other
     * ConstraintLayout parameters. Reordering them would swap views without any compile error.
     */
    private ListItemAnchorBinding(@NonNull ConstraintLayout rootView, @NonNull FCHeadImageView countryView,
                                  @NonNull TextView freeBg, @NonNull ConstraintLayout functionVipBg,
                                  @NonNull FCImageView headView, @NonNull TextView minUnint,
                                  @NonNull TextView nickname, @NonNull ConstraintLayout oncallLay,
                                  @NonNull ImageView oncallView, @NonNull ConstraintLayout onlineLay,
                                  @NonNull ImageView onlineView, @NonNull TextView price,
                                  @NonNull LinearLayout priceLayout, @NonNull ConstraintLayout rootLayout,
                                  @NonNull FCHeadImageView shapeBg, @NonNull ImageView unitView) {
        this.rootView = rootView;
        this.countryView = countryView;
        this.freeBg = freeBg;
        this.functionVipBg = functionVipBg;
        this.headView = headView;
        this.minUnint = minUnint;
        this.nickname = nickname;
        this.oncallLay = oncallLay;
        this.oncallView = oncallView;
        this.onlineLay = onlineLay;
        this.onlineView = onlineView;
        this.price = price;
        this.priceLayout = priceLayout;
        this.rootLayout = rootLayout;
        this.shapeBg = shapeBg;
        this.unitView = unitView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the parent only supplies layout params. addView then attaches
     * the root when attachToParent is true, and bind runs after that, so a missing child throws
     * even after the root has been added.
     */
    @NonNull
    public static ListItemAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pisoo_layout_list_item_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAnchorBinding bind(@NonNull View rootView) {
        // Assigned before the labelled block so it is definitely assigned at the message below.
        // Each lookup overwrites it first, so after a break it names the view that failed.
        int id = R.id.country_view;
        // Leaves the block at the first missing view; its ID is reported below.
        missingId:
        {
            id = R.id.country_view;
            // Only a null result counts as missing. For example, if min_unint is absent,
            // country_view, free_bg, function_vip_bg and head_view succeed, id stays at
            // R.id.min_unint, and that name appears in the exception.
            View countryViewView = ViewBindings.findChildViewById(rootView, id);
            if (countryViewView == null) break missingId;
            FCHeadImageView convertedCountryView = (FCHeadImageView) countryViewView;

            id = R.id.free_bg;
            View freeBgView = ViewBindings.findChildViewById(rootView, id);
            if (freeBgView == null) break missingId;
            TextView freeBg = (TextView) freeBgView;

            id = R.id.function_vip_bg;
            View functionVipBgView = ViewBindings.findChildViewById(rootView, id);
            if (functionVipBgView == null) break missingId;
            ConstraintLayout functionVipBg = (ConstraintLayout) functionVipBgView;

            id = R.id.head_view;
            View headViewView = ViewBindings.findChildViewById(rootView, id);
            if (headViewView == null) break missingId;
            FCImageView convertedHeadView = (FCImageView) headViewView;

            id = R.id.min_unint;
            View minUnintView = ViewBindings.findChildViewById(rootView, id);
            if (minUnintView == null) break missingId;
            TextView minUnint = (TextView) minUnintView;

            id = R.id.nickname;
            View nicknameView = ViewBindings.findChildViewById(rootView, id);
            if (nicknameView == null) break missingId;
            TextView nickname = (TextView) nicknameView;

            id = R.id.oncall_lay;
            View oncallLayView = ViewBindings.findChildViewById(rootView, id);
            if (oncallLayView == null) break missingId;
            ConstraintLayout oncallLay = (ConstraintLayout) oncallLayView;

            id = R.id.oncall_view;
            View oncallViewView = ViewBindings.findChildViewById(rootView, id);
            if (oncallViewView == null) break missingId;
            ImageView oncallView = (ImageView) oncallViewView;

            id = R.id.online_lay;
            View onlineLayView = ViewBindings.findChildViewById(rootView, id);
            if (onlineLayView == null) break missingId;
            ConstraintLayout onlineLay = (ConstraintLayout) onlineLayView;

            id = R.id.online_view;
            View onlineViewView = ViewBindings.findChildViewById(rootView, id);
            if (onlineViewView == null) break missingId;
            ImageView onlineView = (ImageView) onlineViewView;

            id = R.id.price;
            View priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) break missingId;
            TextView price = (TextView) priceView;

            id = R.id.price_layout;
            View priceLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (priceLayoutView == null) break missingId;
            LinearLayout priceLayout = (LinearLayout) priceLayoutView;

            // The root is not looked up but cast between lookups. A root of another type throws
            // ClassCastException here, after price_layout is found and before shape_bg is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.shape_bg;
            View shapeBgView = ViewBindings.findChildViewById(rootView, id);
            if (shapeBgView == null) break missingId;
            FCHeadImageView convertedShapeBg = (FCHeadImageView) shapeBgView;

            id = R.id.unit_view;
            View unitViewView = ViewBindings.findChildViewById(rootView, id);
            if (unitViewView == null) break missingId;
            ImageView unitView = (ImageView) unitViewView;

            // rootLayout is passed as both the root and the rootLayout argument, so the two fields
            // always refer to one view.
            return new ListItemAnchorBinding(rootLayout, convertedCountryView, freeBg,
                    functionVipBg, convertedHeadView, minUnint, nickname, oncallLay, oncallView, onlineLay,
                    onlineView, price, priceLayout, rootLayout, convertedShapeBg, unitView);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
