/*
 * Calls EmojiconsFragment's static input and backspace on a plain EditText, with no fragment
 * shown. The emoji used lies outside the Basic Multilingual Plane.
 */
package com.auv.fun.emojilibs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.auv.fun.emojilibs.emoji.Emojicon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The emoji panel edits the input at its cursor, one whole emoji at a time. */
@RunWith(RobolectricTestRunner.class)
public class EmojiconsFragmentTest {
    /**
     * Character.toChars returns a surrogate pair for this code point, so SMILE.length() is 2.
     */
    private static final String SMILE = new String(Character.toChars(0x1F600));

    @Test
    public void inputGoesInAtTheCursorAndBackspaceTakesTheWholeEmoji() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setText("ab");
        edit.setSelection(1);

        EmojiconsFragment.input(edit, Emojicon.fromCodePoint(0x1F600));
        assertEquals("a" + SMILE + "b", edit.getText().toString());
        // The text is 'a', two chars, then 'b', so the cursor lands at 1 + 2 = 3, just after the
        // emoji.
        assertEquals(1 + SMILE.length(), edit.getSelectionStart());

        // Removes both chars before the cursor, not half of the pair, leaving "ab".
        EmojiconsFragment.backspace(edit);
        assertEquals("ab", edit.getText().toString());
        EmojiconsFragment.backspace(edit);
        assertEquals("b", edit.getText().toString());
        // The cursor is now at 0 with nothing before it, so the text stays "b".
        EmojiconsFragment.backspace(edit);
        assertEquals("b", edit.getText().toString());
    }

    @Test
    public void inputAndBackspaceReplaceTheSelection() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setText("hello");
        // Selects "ell", positions 1 to 4, which the emoji replaces.
        edit.setSelection(1, 4);
        EmojiconsFragment.input(edit, Emojicon.fromCodePoint(0x1F600));
        assertEquals("h" + SMILE + "o", edit.getText().toString());

        // Selects the h and the whole emoji, 0 to 3. Backspace removes the selection rather than a
        // char before it.
        edit.setSelection(0, 1 + SMILE.length());
        EmojiconsFragment.backspace(edit);
        assertEquals("o", edit.getText().toString());
    }
}
