/*
 * Guesses a text encoding name for raw barcode bytes. An explicit CHARACTER_SET hint wins
 * outright; otherwise a single pass over the bytes tracks, side by side, whether they could still
 * be UTF-8, ISO-8859-1 or Shift_JIS, and gathers counts for each. The pass stops early once all
 * three are ruled out. A fixed order of rules then picks a name, with the platform default charset
 * as the last resort; that default is read once at class load and also tips close cases toward
 * Shift_JIS on Japanese-locale systems.
 */
package app.decode;

import com.google.zxing.DecodeHintType;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * <p>
 *   Определяет кодировку данных штрих-кода, что помогает
 *   корректно декодировать данные из сканируемого образа
 * </p>
 */
public final class CharsetDetector {

    private static final String DEFAULT_CHARSET = Charset.defaultCharset().name();
    /**
     * True when the JVM default charset is Shift_JIS or EUC-JP; that alone is enough to pick SJIS
     * whenever the bytes stay valid Shift_JIS.
     */
    private static final boolean IS_SJIS_OR_EUC_JP = "Shift_JIS".equalsIgnoreCase(DEFAULT_CHARSET)
                                                        || "EUC-JP".equalsIgnoreCase(DEFAULT_CHARSET);


    /**
     * <p>
     *   Угадывает кодировку по содержимому байтов
     * </p>
     */
    public static String guessEncoding(byte[] bytes, Map<DecodeHintType, ?> hints) {
        // Если кодировка установлена явно, то ее необходимо использовать
        if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            // Returns the hint's toString(), so any object stored under this key is taken as the
            // charset name.
            return hints.get(DecodeHintType.CHARACTER_SET).toString();
        }

        final int length = bytes.length;

        boolean canBeISO88591 = true;
        boolean canBeShiftJIS = true;
        boolean canBeUTF8 = true;
        int utf8BytesLeft = 0;
        int utf2BytesChars = 0;
        int utf3BytesChars = 0;
        int utf4BytesChars = 0;
        int sjisBytesLeft = 0;
        int isoHighOtherChars = 0;
        int sjisKatakanaChars = 0;
        int currentValueLength = 0;
        int maxValueLength = 0;
        int currentSJISStartValueLength = 0;
        int maxSJISStartValueLength = 0;
        // The UTF-8 byte order mark EF BB BF at the start; it only counts as evidence when the
        // rest of the bytes are also valid UTF-8.
        boolean haveUTF8BOM = length > 3 && bytes[0] == (byte) 0xEF && bytes[1] == (byte) 0xBB && bytes[2] == (byte) 0xBF;

        for (int i = 0; i < length && (canBeISO88591 || canBeShiftJIS || canBeUTF8); i++) {
            final int value = bytes[i] & 0xff;

            if (canBeUTF8) {
                // Inside a multibyte sequence every continuation byte must have its top bit set; a
                // plain ASCII byte here rules UTF-8 out.
                if (utf8BytesLeft > 0) {
                    if ((value & 0x80) != 0) {
                        utf8BytesLeft--;
                    } else {
                        canBeUTF8 = false;
                    }
                } else if ((value & 0x80) != 0) {
                    // The count of leading 1 bits in a lead byte gives the sequence length:
                    // 110xxxxx needs one more byte, 1110xxxx two, 11110xxx three, while 10xxxxxx
                    // as a lead or 11111xxx rule UTF-8 out. For example 0xE2 passes the 0x40 and
                    // 0x20 tests, fails 0x10, so utf8BytesLeft becomes 2 and one three-byte char
                    // is counted.
                    if ((value & 0x40) == 0) {
                        canBeUTF8 = false;
                    } else {
                        utf8BytesLeft++;
                        if ((value & 0x20) == 0) {
                            utf2BytesChars++;
                        } else {
                            utf8BytesLeft++;
                            if ((value & 0x10) == 0) {
                                utf3BytesChars++;
                            } else {
                                utf8BytesLeft++;
                                if ((value & 0x08) == 0) {
                                    utf4BytesChars++;
                                } else {
                                    canBeUTF8 = false;
                                }
                            }
                        }
                    }
                }
            }

            if (canBeISO88591) {
                // 0x80–0x9F are C1 control codes rather than printable ISO-8859-1; 0xA0–0xBF plus
                // 0xD7 and 0xF7 (multiply and divide signs) are counted as rarely used symbols.
                if (value > 0x7f && value < 0xa0) {
                    canBeISO88591 = false;
                } else if (value > 0x9f && (value < 0xc0 || value == 0xd7 || value == 0xf7)) {
                    isoHighOtherChars++;
                }
            }

            if (canBeShiftJIS) {
                if (sjisBytesLeft > 0) {
                    // A trail byte of a two-byte character must be in 0x40–0xFC and not 0x7F.
                    if (value < 0x40 || value == 0x7f || value > 0xfc) {
                        canBeShiftJIS = false;
                    } else {
                        sjisBytesLeft--;
                    }
                } else if (value == 0x80 || value == 0xa0 || value > 0xef) {
                    canBeShiftJIS = false;
                } else if (value > 0xa0 && value < 0xe0) {
                    // A byte in 0xA1–0xDF is a single-byte half-width katakana; runs of these are
                    // measured separately and reset the double-byte run length.
                    sjisKatakanaChars++;
                    currentSJISStartValueLength++;
                    maxSJISStartValueLength = Math.max(maxSJISStartValueLength, currentSJISStartValueLength);
                    currentValueLength = 0;
                } else if (value > 0x7f) {
                    // Any other high byte starts a two-byte character, so one trail byte is
                    // expected next; trail bytes do not reset currentValueLength, so consecutive
                    // two-byte characters build one run.
                    sjisBytesLeft++;
                    currentValueLength++;
                    maxValueLength = Math.max(maxValueLength, currentValueLength);
                    currentSJISStartValueLength = 0;
                } else {
                    currentValueLength = 0;
                    currentSJISStartValueLength = 0;
                }
            }
        }

        // A sequence cut off by the end of the input disqualifies the encoding, here and for
        // Shift_JIS below.
        if (canBeUTF8 && utf8BytesLeft > 0) {
            canBeUTF8 = false;
        }

        if (canBeShiftJIS && sjisBytesLeft > 0) {
            canBeShiftJIS = false;
        }

        // Явные признаки UTF-8: BOM или многобайтовые последовательности
        if (canBeUTF8 && (haveUTF8BOM || utf2BytesChars + utf3BytesChars + utf4BytesChars > 0)) {
            return "UTF8";
        }

        // Shift_JIS beats ISO-8859-1 when the default locale is Japanese or a run reaches three
        // katakana or three double-byte characters; e.g. 0x82 0xA0 0x82 0xA2 0x82 0xA4 gives
        // maxValueLength 3, and 0x82 has already ruled out UTF-8 and ISO-8859-1.
        if (canBeShiftJIS && (IS_SJIS_OR_EUC_JP || maxSJISStartValueLength >= 3 || maxValueLength >= 3)) {
            return "SJIS";
        }

        // ISO-8859-1?
        if (canBeISO88591 && canBeShiftJIS) {
            // Ровно два символа катаканы подряд - предпочтительней Shift JIS
            if (maxSJISStartValueLength != 2 || sjisKatakanaChars != 2) {
                // Много редких символов ISO-8859-1 - вероятнее Shift JIS
                if ((isoHighOtherChars * 10) >= length) {
                    // When both fit, rare ISO symbols making up at least a tenth of the bytes tip
                    // the choice to Shift_JIS; e.g. 2 such bytes in 20 gives 20 >= 20.
                    return "SJIS";
                }
                return "ISO8859_1";

            }

            // Reached only when there are exactly two katakana and they form one run of two.
            return "SJIS";
        }

        // ISO-8859-1?
        if (canBeISO88591) {
            return "ISO8859_1";
        }

        // Shift-JIS?
        if (canBeShiftJIS) {
            return "SJIS";
        }

        // UTF-8?
        if (canBeUTF8) {
            return "UTF8";
        }

        // Default encoding
        return DEFAULT_CHARSET;
    }

}
