/*
 * A grid of emojis; a tap hands the emoji to the nearest host (a parent fragment, else the
 * activity) that implements OnEmojiconClickedListener.
 */
package com.auv.fun.emojilibs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.auv.fun.emojilibs.emoji.Emojicon;

import java.util.ArrayList;

public class EmojiconGridFragment extends Fragment {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    /**
     * The bundle key that newInstance writes the list under and onCreateView reads it back from,
     * so both must use the same key.
     */
    private static final String ARG_EMOJIS = "emojicons";

    /**
     * The list travels in the arguments because a fragment the framework re-creates keeps its
     * arguments; putSerializable works here because both ArrayList and Emojicon are Serializable.
     */
    public static EmojiconGridFragment newInstance(ArrayList<Emojicon> emojicons) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EMOJIS, emojicons);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list comes only from the arguments: a fragment not built with newInstance makes
        // requireArguments throw here.
        ArrayList<Emojicon> emojicons = (ArrayList<Emojicon>) requireArguments().getSerializable(ARG_EMOJIS);
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        // Resource id 0 is never inflated, because getView below builds each cell itself.
        grid.setAdapter(new ArrayAdapter<Emojicon>(requireContext(), 0, emojicons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only when it is a TextView; otherwise a new one is
                // made, and each cell is set up in full every time.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(26);
                cell.setText(getItem(position).getEmoji());
                return cell;
            }
        });
        // The host is looked up on each tap, not cached, so it follows the current parent or
        // activity; a tap with no host is dropped, and position indexes the same list the adapter
        // shows.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            OnEmojiconClickedListener host = EmojiconsFragment.findHost(this, OnEmojiconClickedListener.class);
            if (host != null) {
                host.onEmojiconClicked(emojicons.get(position));
            }
        });
        return grid;
    }
}
