/*
 * Binds the transactions screen: a top bar with back, title and cancel views, a month selector, a
 * refresh layout around a swipe-menu list, and an empty-state container. Both inflate forms funnel
 * into bind, which requires ten child IDs and throws on the first one absent. The top view appears
 * twice, as the private root returned by getRoot and as the public container field, and both hold
 * the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvito.pisoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransactionsActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView btnMonth;

    /**
     * Filled from the layout ID cancle, so the field name and the ID differ.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final Toolbar feedbackToolbar;

    @NonNull
    public final LinearLayout layoutMonth;

    @NonNull
    public final RelativeLayout layoutTopBar;

    @NonNull
    public final SwipeMenuRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Not looked up by ID: bind sets it to the top view itself, so container and getRoot always
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView transBack;

    private TransactionsActivityBinding(@NonNull ConstraintLayout root, @NonNull TextView btnMonth,
            @NonNull TextView cancel, @NonNull FrameLayout emptyContainer,
            @NonNull Toolbar feedbackToolbar, @NonNull LinearLayout layoutMonth,
            @NonNull RelativeLayout layoutTopBar, @NonNull SwipeMenuRecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout container,
            @NonNull TextView title, @NonNull ImageView transBack) {
        this.root = root;
        this.btnMonth = btnMonth;
        this.cancel = cancel;
        this.emptyContainer = emptyContainer;
        this.feedbackToolbar = feedbackToolbar;
        this.layoutMonth = layoutMonth;
        this.layoutTopBar = layoutTopBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.container = container;
        this.title = title;
        this.transBack = transBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TransactionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached, and with no parent the top view gets no parent-supplied layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's top view itself, which is what bind expects.
        // Attaching, when requested, is done by addView.
        View root = inflater.inflate(R.layout.pisoo_layout_activity_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionsActivityBinding bind(@NonNull View rootView) {
        // Looks up every child view by ID and fails on the first one missing.
        int id;
        missingId: {
            id = R.id.btn_month;
            TextView btnMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnMonth == null) {
                break missingId;
            }

            // The layout ID is cancle, so a failure at this step produces a message ending in
            // id/cancle.
            id = R.id.cancle;
            TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.empty_container;
            FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.feedback_toolbar;
            Toolbar feedbackToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (feedbackToolbar == null) {
                break missingId;
            }

            id = R.id.layout_month;
            LinearLayout layoutMonth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMonth == null) {
                break missingId;
            }

            id = R.id.layout_top_bar;
            RelativeLayout layoutTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTopBar == null) {
                break missingId;
            }

            // The cast is to SwipeMenuRecyclerView, so the layout must declare that class under
            // recycler_view. The liked list binding casts the same ID to a plain RecyclerView.
            id = R.id.recycler_view;
            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This ID is refreshLayout, a different ID from the refresh_layout that the liked list
            // binding uses.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Taken from rootView rather than looked up, so it cannot be null and needs no break
            // check. A top view that is not a ConstraintLayout throws ClassCastException here,
            // before title and trans_back are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trans_back;
            ImageView transBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (transBack == null) {
                break missingId;
            }

            // root and container receive the same object, so changes made through either one
            // affect the other.
            return new TransactionsActivityBinding((ConstraintLayout) rootView, btnMonth, cancel,
                    emptyContainer, feedbackToolbar, layoutMonth, layoutTopBar, recyclerView,
                    refreshLayout, container, title, transBack);
        }
        // The id still holds the last ID tried, so the message names the view whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
