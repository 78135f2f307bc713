/*
 * View holder base for AdapterBase: bind(position) fills the row; click, size and colour helpers
 * for the row's views.
 */
package app.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatBoxEvents extends RecyclerView.ViewHolder {
    public ChatBoxEvents(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);

    /** Taps on a chat box row of a conversation list. */
    public interface ChatBoxClickListener {
        void onChatBoxClick(int position, com.renvito.pisoo.data.ChatBox chatbox);
    }

    /** Sends taps on the whole row to the listener. */
    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public int dp2px(float dp) {
        return Math.round(dp * itemView.getResources().getDisplayMetrics().density);
    }

    public int resolveColor(int colorRes) {
        return ContextCompat.getColor(itemView.getContext(), colorRes);
    }
}
