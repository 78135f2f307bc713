/*
 * Asks PinyinHelper for every reading of one character under pinyin4j output formats, which set
 * tone style, ü spelling and letter case. Characters with two readings return both, in the order
 * shown. A Latin letter gives null. The tone-mark style with a v for ü is rejected with pinyin4j's
 * format exception.
 */
package pinyin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.junit.Test;

public class PinyinHelperTest {

    /**
     * Builds a format with the given tone and ü styles; the case stays at pinyin4j's default,
     * lowercase.
     */
    private static HanyuPinyinOutputFormat format(HanyuPinyinToneType tone, HanyuPinyinVCharType v) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(tone);
        format.setVCharType(v);
        return format;
    }

    @Test
    public void readsEveryPinyinOfACharacterInTheChosenFormat() throws Exception {
        HanyuPinyinOutputFormat marks =
                format(HanyuPinyinToneType.WITH_TONE_MARK, HanyuPinyinVCharType.WITH_U_UNICODE);
        assertArrayEquals(new String[] {"zhōng", "zhòng"}, PinyinHelper.getPinyins('中', marks));
        assertArrayEquals(new String[] {"lǜ", "lù"}, PinyinHelper.getPinyins('绿', marks));

        HanyuPinyinOutputFormat plain =
                format(HanyuPinyinToneType.WITHOUT_TONE, HanyuPinyinVCharType.WITH_V);
        plain.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        // Without tones and with WITH_V, ü is written as v, and uppercase turns lǜ into LV.
        assertArrayEquals(new String[] {"LV", "LU"}, PinyinHelper.getPinyins('绿', plain));

        HanyuPinyinOutputFormat numbers = new HanyuPinyinOutputFormat();
        // pinyin4j's default format uses tone numbers and writes ü as u:, so 女 reads nu:3 and ru3.
        assertArrayEquals(new String[] {"nu:3", "ru3"}, PinyinHelper.getPinyins('女', numbers));
        // A character that is not Chinese has no reading, and null is returned instead of an empty
        // array.
        assertNull(PinyinHelper.getPinyins('A', numbers));
    }

    @Test(expected = BadHanyuPinyinOutputFormatCombination.class)
    public void refusesToneMarksWithoutTheUnicodeUmlaut() throws Exception {
        PinyinHelper.getPinyins('中',
                format(HanyuPinyinToneType.WITH_TONE_MARK, HanyuPinyinVCharType.WITH_V));
    }
}
