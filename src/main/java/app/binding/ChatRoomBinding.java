/*
 * Gives typed access to the views of the chat room layout. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by resource id in a fixed order and stores
 * it in a public final field. bind stops at the first id it cannot find and throws with that id's
 * name, so a binding object only exists with every field filled. The root view is kept twice: once
 * as the private field that getRoot returns, and once as the public rootLayout. Both refer to the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auv.fun.emojilibs.EmojiconEditText;
import com.kaisengao.likeview.like.KsgLikeView;
import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.chat.AdjustSizeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @see R.layout#pisoo_layout_fragment_chat_room
 */
public final class ChatRoomBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind fills it from the same view as rootLayout,
     * so the two are always one object.
     */
    private final AdjustSizeRelativeLayout rootView;

    /**
     * Public handle on the root itself, not a child. bind passes the same cast view here and to
     * rootView.
     */
    public final AdjustSizeRelativeLayout rootLayout;

    public final LinearLayout callLayout;

    public final ImageView emojiView;

    /** The panel the emoji keyboard is put into. */
    public final FrameLayout emoijView;

    public final KsgLikeView floatHeart;

    public final FrameLayout noMsgLayout;

    public final FCHeadImageView noMsgHead;

    public final TextView noMsgText;

    public final ConstraintLayout textLayout;

    public final ImageView toolGallery;

    public final ImageView toolGift;

    public final LinearLayout toolLayout;

    public final EmojiconEditText editInput;

    public final View editingCover;

    public final ConstraintLayout funcLayout;

    public final LinearLayout funcMoreLayout;

    public final FCHeadImageView mentionHead;

    public final LinearLayout mentionLayout;

    public final FCImageView mentionRoleImage;

    public final TextView mentionRoleName;

    public final TextView mentionText;

    public final TextView newMsgNum;

    public final CardView newMsgCard;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final ImageView sendMsg;

    public final TextView tcpConnecting;

    public final LinearLayout topLayout;

    /**
     * Only bind calls this, and only after every lookup has returned a view. It assigns without
     * checks, so the non-null promise of each field rests entirely on bind.
     */
    private ChatRoomBinding(@NonNull AdjustSizeRelativeLayout rootView, @NonNull AdjustSizeRelativeLayout rootLayout, @NonNull LinearLayout callLayout, @NonNull ImageView emojiView, @NonNull KsgLikeView floatHeart, @NonNull FrameLayout noMsgLayout, @NonNull FCHeadImageView noMsgHead, @NonNull TextView noMsgText, @NonNull ConstraintLayout textLayout, @NonNull ImageView toolGallery, @NonNull ImageView toolGift, @NonNull LinearLayout toolLayout, @NonNull EmojiconEditText editInput, @NonNull View editingCover, @NonNull ConstraintLayout funcLayout, @NonNull LinearLayout funcMoreLayout, @NonNull FCHeadImageView mentionHead, @NonNull LinearLayout mentionLayout, @NonNull FCImageView mentionRoleImage, @NonNull TextView mentionRoleName, @NonNull TextView mentionText, @NonNull TextView newMsgNum, @NonNull CardView newMsgCard, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView sendMsg, @NonNull TextView tcpConnecting, @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.callLayout = callLayout;
        this.emojiView = emojiView;
        this.emoijView = rootView.findViewById(R.id.chat_emoji_panel);
        this.floatHeart = floatHeart;
        this.noMsgLayout = noMsgLayout;
        this.noMsgHead = noMsgHead;
        this.noMsgText = noMsgText;
        this.textLayout = textLayout;
        this.toolGallery = toolGallery;
        this.toolGift = toolGift;
        this.toolLayout = toolLayout;
        this.editInput = editInput;
        this.editingCover = editingCover;
        this.funcLayout = funcLayout;
        this.funcMoreLayout = funcMoreLayout;
        this.mentionHead = mentionHead;
        this.mentionLayout = mentionLayout;
        this.mentionRoleImage = mentionRoleImage;
        this.mentionRoleName = mentionRoleName;
        this.mentionText = mentionText;
        this.newMsgNum = newMsgNum;
        this.newMsgCard = newMsgCard;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sendMsg = sendMsg;
        this.tcpConnecting = tcpConnecting;
        this.topLayout = topLayout;
    }

    /**
     * Returns the view that was passed to bind, narrowed to the custom root layout type.
     */
    @Override
    @NonNull
    public AdjustSizeRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the chat room layout and binds it. parent may be null only when attachToParent is
     * false, because attaching calls parent.addView.
     */
    @NonNull
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent so it can build matching layout params. attachToRoot is
        // false so the call returns the new layout root instead of parent; bind needs that root,
        // and attachment is done by hand below.
        View view = inflater.inflate(R.layout.pisoo_layout_fragment_chat_room, parent, false);
        if (attachToParent) {
            // Adds the inflated root after parent's existing children. The returned binding still
            // wraps the inflated root, not parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an already inflated chat room tree. Each lookup first stores its id in id, so when a
     * lookup returns null the labelled break carries that id out to the error path. The check
     * order therefore decides which id is reported when several are missing. A view with the right
     * id but the wrong class fails with ClassCastException at its assignment, not with the
     * missing-view error.
     */
    @NonNull
    public static ChatRoomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any child is looked up. A root of another type therefore
            // fails with ClassCastException even when all children exist. The cast result becomes
            // rootLayout.
            AdjustSizeRelativeLayout rootView2 = (AdjustSizeRelativeLayout) rootView;
            id = R.id.chat_call_layout;
            // Searches the views under rootView for this id; null means no such view is in this
            // tree.
            LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
            if (callLayout == null) {
                // Leaves the labelled block with id still set to the missing view's id, skipping
                // every later lookup.
                break missingId;
            }

            id = R.id.chat_emoji_view;
            ImageView emojiView = ViewBindings.findChildViewById(rootView, id);
            if (emojiView == null) {
                break missingId;
            }

            id = R.id.chat_float_heart;
            KsgLikeView floatHeart = ViewBindings.findChildViewById(rootView, id);
            if (floatHeart == null) {
                break missingId;
            }

            id = R.id.chat_no_msg;
            FrameLayout noMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (noMsgLayout == null) {
                break missingId;
            }

            id = R.id.chat_no_msg_head;
            FCHeadImageView noMsgHead = ViewBindings.findChildViewById(rootView, id);
            if (noMsgHead == null) {
                break missingId;
            }

            id = R.id.chat_no_msg_text;
            TextView noMsgText = ViewBindings.findChildViewById(rootView, id);
            if (noMsgText == null) {
                break missingId;
            }

            id = R.id.chat_text_lay;
            ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.chat_tool_gallery;
            ImageView toolGallery = ViewBindings.findChildViewById(rootView, id);
            if (toolGallery == null) {
                break missingId;
            }

            id = R.id.chat_tool_gift;
            ImageView toolGift = ViewBindings.findChildViewById(rootView, id);
            if (toolGift == null) {
                break missingId;
            }

            id = R.id.chat_tool_lay;
            LinearLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolLayout == null) {
                break missingId;
            }

            id = R.id.edit_input;
            EmojiconEditText editInput = ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }

            // Typed only as View, so any view class carrying this id is accepted here.
            id = R.id.editing_cover;
            View editingCover = ViewBindings.findChildViewById(rootView, id);
            if (editingCover == null) {
                break missingId;
            }

            id = R.id.func_layout;
            ConstraintLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
            if (funcLayout == null) {
                break missingId;
            }

            id = R.id.func_layout_more_layout;
            LinearLayout funcMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (funcMoreLayout == null) {
                break missingId;
            }

            id = R.id.mention_head;
            FCHeadImageView mentionHead = ViewBindings.findChildViewById(rootView, id);
            if (mentionHead == null) {
                break missingId;
            }

            id = R.id.mention_layout;
            LinearLayout mentionLayout = ViewBindings.findChildViewById(rootView, id);
            if (mentionLayout == null) {
                break missingId;
            }

            id = R.id.mention_role_image;
            FCImageView mentionRoleImage = ViewBindings.findChildViewById(rootView, id);
            if (mentionRoleImage == null) {
                break missingId;
            }

            id = R.id.mention_role_name;
            TextView mentionRoleName = ViewBindings.findChildViewById(rootView, id);
            if (mentionRoleName == null) {
                break missingId;
            }

            id = R.id.mention_text;
            TextView mentionText = ViewBindings.findChildViewById(rootView, id);
            if (mentionText == null) {
                break missingId;
            }

            id = R.id.new_msg_num;
            TextView newMsgNum = ViewBindings.findChildViewById(rootView, id);
            if (newMsgNum == null) {
                break missingId;
            }

            id = R.id.new_msg_num_card;
            CardView newMsgCard = ViewBindings.findChildViewById(rootView, id);
            if (newMsgCard == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.send_msg;
            ImageView sendMsg = ViewBindings.findChildViewById(rootView, id);
            if (sendMsg == null) {
                break missingId;
            }

            id = R.id.tcp_connecting;
            TextView tcpConnecting = ViewBindings.findChildViewById(rootView, id);
            if (tcpConnecting == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Reached only when all 26 child lookups succeeded. rootView and rootView2 are the
            // same object, giving both the private root and the public rootLayout; this second
            // cast cannot fail because the first one already passed.
            return new ChatRoomBinding((AdjustSizeRelativeLayout) rootView, rootView2, callLayout, emojiView,
                    floatHeart, noMsgLayout, noMsgHead, noMsgText, textLayout, toolGallery,
                    toolGift, toolLayout, editInput, editingCover, funcLayout, funcMoreLayout,
                    mentionHead, mentionLayout, mentionRoleImage, mentionRoleName, mentionText, newMsgNum,
                    newMsgCard, recyclerView, refreshLayout, sendMsg, tcpConnecting, topLayout);
        }
        // getResourceName turns the numeric id into its full package:type/name form. For example,
        // a missing chat_emoji_view gives a name ending in id/chat_emoji_view, so the message
        // names the view. It throws Resources.NotFoundException if the id is unknown to the view's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name. No partial binding is ever
        // returned; any missing view aborts the whole bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
