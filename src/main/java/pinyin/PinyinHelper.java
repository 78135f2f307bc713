/*
 * Turns a char into its formatted pinyin readings. It looks the char up through the
 * UnicodeHanyuMap singleton, then passes each raw reading to PinyinFormatter with the requested
 * format. A char with no table entry returns null, not an empty array.
 */
package pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public abstract class PinyinHelper {
  private static String[] resolvePinyins(char ch, HanyuPinyinOutputFormat format) throws BadHanyuPinyinOutputFormatCombination {
    // Lookup pinyin options for this character from dictionary.
    String[] pinyinOptions = lookupPinyins(ch);

    // Characters without an entry yield null.
    if (pinyinOptions != null) {
      // Format pinyin options based on the requested pinyin format.
      for (int i = 0; i < pinyinOptions.length; i++) {
        // Overwrites the fresh array from the lookup in place. A BadFormatCombinationException on
        // any element aborts the whole call.
        pinyinOptions[i] = PinyinFormatter.formatPinyin(pinyinOptions[i], format);
      }
    }

    return pinyinOptions;
  }

  private static String[] lookupPinyins(char ch) {
    return UnicodeHanyuMap.getInstance().getPinyinOptions(ch);
  }

  public static String[] getPinyins(char ch, HanyuPinyinOutputFormat format)
      throws BadHanyuPinyinOutputFormatCombination {
    return resolvePinyins(ch, format);
  }
}
