/*
 * A lazily created singleton that maps a char's uppercase hex code to its pinyin readings, read
 * from a properties resource. getPinyinOptions looks the char up and rejects entries that are not
 * wrapped in parentheses or that equal (none0). It then strips the parentheses and splits the rest
 * on commas. The table loads once, when InstanceHolder is first touched.
 */
package pinyin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class UnicodeHanyuMap {

  private Properties pinyinTable = null;

  /**
   * Private so the holder's instance is the only one, and the table is loaded during construction.
   */
  private UnicodeHanyuMap() {
    this.loadTable();
  }

  private String lookupPinyin(char c) {
    // Convert character to hexadecimal string in uppercase form.
    String codepoint = Integer.toHexString(c).toUpperCase();

    // Retrieve pinyin options for this character
    String pinyinOptions = this.getTable().getProperty(codepoint);
    // A missing key, the (none0) marker and anything not of the form (...) all collapse into one
    // null case for callers. Hex keys have no zero padding, so char 0x41 is looked up as "41".
    if (!this.isValidEntry(pinyinOptions)) {
      pinyinOptions = null;
    }

    return pinyinOptions;
  }

  static UnicodeHanyuMap getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private Properties getTable() {
    return pinyinTable;
  }

  private void loadTable() {
    try {
      // The empty Properties is set before load, so if load throws an IOException the trace is
      // printed and lookups return null rather than failing.
      this.setTable(new Properties());
      try (InputStream in = ResourceLoader.openResource("/pinyindb/unicode_to_hanyu_pinyin.txt")) {
        this.getTable().load(in);
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private boolean isValidEntry(String value) {
    return (value != null && !value.equals("(none0)") && value.startsWith("(") && value
        .endsWith(")"));
  }

  private void setTable(Properties table) {
    this.pinyinTable = table;
  }

  String[] getPinyinOptions(char c) {
    String pinyinOptions = this.lookupPinyin(c);

    if (pinyinOptions != null) {
      // Trim enclosing parenthesis and split with ",".
      // This will give us an array of pinyin options.
      // e.g surrounding entry may look like this: (shi4,shi2,ni4,ni3)
      int start = pinyinOptions.indexOf("(") + 1;
      // lastIndexOf finds the final parenthesis. For (shi4,shi2), start is 1 and end is 10, which
      // gives shi4,shi2.
      int end = pinyinOptions.lastIndexOf(")");
      pinyinOptions = pinyinOptions.substring(start, end);
    } else {
      return null;
    }

    // split returns a new array on each call, so callers may overwrite it. An entry "()" yields a
    // one-element array holding an empty string.
    return pinyinOptions.split(",");
  }

  /**
   * JVM class initialisation runs this once, on the first getInstance call, even across threads.
   */
  private abstract static class InstanceHolder {
    static final UnicodeHanyuMap INSTANCE = new UnicodeHanyuMap();
  }
}
