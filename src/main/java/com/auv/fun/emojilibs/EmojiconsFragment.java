/*
 * The emoji panel of the chat screen: a grid of smileys (EmojiconGridFragment) over a bar with a
 * backspace key and a send key. The backspace key reaches the host as the emoji of code point
 * BACKSPACE_CODE_POINT, through the same OnEmojiconClickedListener as the emojis; the host tells
 * it apart and calls backspace. The send key goes to the host's OnEmojiconSendClickedListener.
 * input and backspace edit the host's EditText at its cursor, one whole emoji at a time.
 */
package com.auv.fun.emojilibs;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.auv.fun.emojilibs.emoji.Emojicon;

import java.util.ArrayList;

public class EmojiconsFragment extends Fragment {
    public interface OnEmojiconSendClickedListener {
        void onEmojiconSendClicked(View v);
    }

    /** The code point the backspace key is handed over as. */
    public static final int BACKSPACE_CODE_POINT = 129742;

    private static final String ARG_USE_SYSTEM_DEFAULT = "useSystemDefaults";
    /** The smileys shown: U+1F600 to U+1F64F. */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;

    /**
     * useSystemDefault tells whether emojis are drawn by the system font; this panel has no emoji
     * images of its own, so the system font draws them either way.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(requireContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridHolder = new FrameLayout(requireContext());
        gridHolder.setId(View.generateViewId());
        panel.addView(gridHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setGravity(Gravity.END);
        TextView backspaceKey = key("\u232B");
        backspaceKey.setOnClickListener(v -> {
            EmojiconGridFragment.OnEmojiconClickedListener host = findHost(this, EmojiconGridFragment.OnEmojiconClickedListener.class);
            if (host != null) {
                host.onEmojiconClicked(Emojicon.fromCodePoint(BACKSPACE_CODE_POINT));
            }
        });
        TextView sendKey = key("\u27A4");
        sendKey.setOnClickListener(v -> {
            OnEmojiconSendClickedListener host = findHost(this, OnEmojiconSendClickedListener.class);
            if (host != null) {
                host.onEmojiconSendClicked(v);
            }
        });
        bar.addView(backspaceKey);
        bar.addView(sendKey);
        panel.addView(bar);

        ArrayList<Emojicon> emojicons = new ArrayList<>();
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            emojicons.add(Emojicon.fromCodePoint(codePoint));
        }
        getChildFragmentManager().beginTransaction()
                .replace(gridHolder.getId(), EmojiconGridFragment.newInstance(emojicons)).commit();
        return panel;
    }

    private TextView key(String label) {
        TextView key = new TextView(requireContext());
        key.setText(label);
        key.setTextSize(24);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        key.setPadding(pad, pad / 2, pad, pad / 2);
        return key;
    }

    /** The nearest parent fragment, else the activity, that implements type; null when none does. */
    static <T> T findHost(Fragment from, Class<T> type) {
        for (Fragment f = from.getParentFragment(); f != null; f = f.getParentFragment()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return type.isInstance(from.getActivity()) ? type.cast(from.getActivity()) : null;
    }

    /** Puts the emoji in place of the selection, or at the cursor, leaving the cursor after it. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (editText.getSelectionStart() < 0) {
            start = end = text.length();
        }
        text.replace(start, end, emojicon.getEmoji());
        editText.setSelection(start + emojicon.getEmoji().length());
    }

    /**
     * Deletes the selection, or else the one character before the cursor, a whole emoji when that
     * is one (both halves of a surrogate pair).
     */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (end == 0) {
            return;
        }
        int from = Character.offsetByCodePoints(text, end, -1);
        text.delete(from, end);
    }
}
