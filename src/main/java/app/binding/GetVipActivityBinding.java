/*
 * Gathers ten child views of pisoo_layout_activity_get_vip and its ConstraintLayout root into
 * typed final fields. inflate builds the tree, optionally adds it to a parent, and calls bind.
 * bind looks up each required child in a fixed order and throws a NullPointerException naming the
 * first missing ID, so an instance always has every field set. The root is held twice, as the
 * private rootView behind getRoot and the public rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Bindings for pisoo_layout_activity_get_vip.xml.
 */
public final class GetVipActivityBinding implements ViewBinding {
    @NonNull
    public final TextView agreement;
    @NonNull
    public final ImageView back;
    /**
     * Filled from the ID gift_panel_user_list_lay, not from an ID matching this field's name;
     * search the layout by that ID.
     */
    @NonNull
    public final ConstraintLayout giftPanelUserList;
    @NonNull
    public final LinearLayout indicatorContainer;
    /**
     * Same object as rootView, because bind casts the root once and passes it for both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout termsLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Filled from the ID vip_layout, and bind casts that view to RecyclerView, so the layout must
     * use a RecyclerView under that ID.
     */
    @NonNull
    public final RecyclerView vipList;
    @NonNull
    private final ConstraintLayout rootView;

    private GetVipActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreement,
                                  @NonNull ImageView back, @NonNull ConstraintLayout giftPanelUserList,
                                  @NonNull LinearLayout indicatorContainer, @NonNull ConstraintLayout rootLayout,
                                  @NonNull LinearLayout termsLayout, @NonNull TextView title,
                                  @NonNull Toolbar toolbar, @NonNull RelativeLayout topLayout,
                                  @NonNull ViewPager viewPager, @NonNull RecyclerView vipList) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.back = back;
        this.giftPanelUserList = giftPanelUserList;
        this.indicatorContainer = indicatorContainer;
        this.rootLayout = rootLayout;
        this.termsLayout = termsLayout;
        this.title = title;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.viewPager = viewPager;
        this.vipList = vipList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no parent layout params and is not attached
     * when returned.
     */
    @NonNull
    public static GetVipActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so that a given parent only supplies layout params. addView
     * attaches the root when attachToParent is true, and bind runs after that.
     */
    @NonNull
    public static GetVipActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.pisoo_layout_activity_get_vip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static GetVipActivityBinding bind(@NonNull View view) {
        // Assigned before the labelled block so it is definitely assigned at the message below.
        // Each step overwrites it before its lookup, so after a break it holds the ID that failed.
        int id = R.id.agreement;
        // Leaves the block at the first missing view; its ID is reported below.
        missingId:
        {
            id = R.id.agreement;
            View agreementView = ViewBindings.findChildViewById(view, id);
            if (agreementView == null) break missingId;
            TextView agreement = (TextView) agreementView;

            id = R.id.back;
            View backView = ViewBindings.findChildViewById(view, id);
            if (backView == null) break missingId;
            ImageView back = (ImageView) backView;

            // Only a null result counts as missing. For example, if gift_panel_user_list_lay is
            // absent, agreement and back succeed, and this ID, not the field name, appears in the
            // exception.
            id = R.id.gift_panel_user_list_lay;
            View giftPanelUserListView = ViewBindings.findChildViewById(view, id);
            if (giftPanelUserListView == null) break missingId;
            ConstraintLayout giftPanelUserList = (ConstraintLayout) giftPanelUserListView;

            id = R.id.indicator_container;
            View indicatorContainerView = ViewBindings.findChildViewById(view, id);
            if (indicatorContainerView == null) break missingId;
            LinearLayout indicatorContainer = (LinearLayout) indicatorContainerView;

            // The root is cast between lookups without changing id. A root that is not a
            // ConstraintLayout throws ClassCastException here, after indicator_container is found
            // and before terms_layout is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) view;

            id = R.id.terms_layout;
            View termsLayoutView = ViewBindings.findChildViewById(view, id);
            if (termsLayoutView == null) break missingId;
            LinearLayout termsLayout = (LinearLayout) termsLayoutView;

            id = R.id.title;
            View titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) break missingId;
            TextView title = (TextView) titleView;

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView == null) break missingId;
            Toolbar toolbar = (Toolbar) toolbarView;

            id = R.id.top_layout;
            View topLayoutView = ViewBindings.findChildViewById(view, id);
            if (topLayoutView == null) break missingId;
            RelativeLayout topLayout = (RelativeLayout) topLayoutView;

            id = R.id.view_pager;
            View viewPagerView = ViewBindings.findChildViewById(view, id);
            if (viewPagerView == null) break missingId;
            ViewPager viewPager = (ViewPager) viewPagerView;

            id = R.id.vip_layout;
            View vipListView = ViewBindings.findChildViewById(view, id);
            if (vipListView == null) break missingId;
            RecyclerView vipList = (RecyclerView) vipListView;

            // rootLayout fills both the root and the rootLayout parameter. The remaining arguments
            // follow constructor order, which is the lookup order minus the root.
            return new GetVipActivityBinding(rootLayout, agreement, back, giftPanelUserList,
                    indicatorContainer, rootLayout, termsLayout, title, toolbar, topLayout, viewPager, vipList);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
