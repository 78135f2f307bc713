/*
 * Formats one raw reading from the pinyin table, such as "zhong1" or "lu:4" (a tone digit 1-5
 * last, "u:" for the u with umlaut), in the case, tone and u-umlaut style the output format asks
 * for. Tone marks can only be written on the unicode u-umlaut.
 */
package pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

class PinyinFormatter {
  private static final String VOWELS = "aeiouü";
  // Marked forms of each vowel above, tones 1 to 4.
  private static final String[] MARKED = {"āáǎà", "ēéěè", "īíǐì", "ōóǒò", "ūúǔù", "ǖǘǚǜ"};

  static String formatPinyin(String pinyin, HanyuPinyinOutputFormat format)
      throws BadHanyuPinyinOutputFormatCombination {
    if (format.getToneType() == HanyuPinyinToneType.WITH_TONE_MARK
        && format.getVCharType() != HanyuPinyinVCharType.WITH_U_UNICODE) {
      throw new BadHanyuPinyinOutputFormatCombination("tone marks need the unicode u-umlaut");
    }
    String result = pinyin;
    if (format.getToneType() == HanyuPinyinToneType.WITHOUT_TONE) {
      result = result.replaceAll("[1-5]", "");
    } else if (format.getToneType() == HanyuPinyinToneType.WITH_TONE_MARK) {
      result = withToneMark(result.replace("u:", "ü"));
    }
    if (format.getVCharType() == HanyuPinyinVCharType.WITH_V) {
      result = result.replace("u:", "v");
    } else if (format.getVCharType() == HanyuPinyinVCharType.WITH_U_UNICODE) {
      result = result.replace("u:", "ü");
    }
    if (format.getCaseType() == HanyuPinyinCaseType.UPPERCASE) {
      result = result.toUpperCase();
    }
    return result;
  }

  // The mark goes on a or e when present, on the o of "ou", else on the last vowel; tone 5 (the
  // neutral tone) has none.
  private static String withToneMark(String pinyin) {
    char last = pinyin.isEmpty() ? ' ' : pinyin.charAt(pinyin.length() - 1);
    if (last < '1' || last > '5') {
      return pinyin;
    }
    String syllable = pinyin.substring(0, pinyin.length() - 1);
    int tone = last - '0';
    if (tone == 5) {
      return syllable;
    }
    int at = syllable.indexOf('a');
    if (at < 0) at = syllable.indexOf('e');
    if (at < 0) at = syllable.indexOf("ou");
    for (int i = syllable.length() - 1; at < 0 && i >= 0; i--) {
      if (VOWELS.indexOf(syllable.charAt(i)) >= 0) at = i;
    }
    if (at < 0) {
      return syllable;
    }
    char marked = MARKED[VOWELS.indexOf(syllable.charAt(at))].charAt(tone - 1);
    return syllable.substring(0, at) + marked + syllable.substring(at + 1);
  }
}
