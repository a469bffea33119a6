/*
 * Builds a decode-hint map from an Intent's extras, where each extra key must equal the name of a
 * DecodeHintType constant. Hints with no value type are switched on by the key's presence alone.
 * Other hints are copied only when the extra has the expected type. Three hint types are never
 * read from the intent.
 */
package scanner;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 将扫描提示从“意图”转换为“解码提示”.
 */
public final class DecodeHintsParser {
    private static final String tag = "g";
    private static final Pattern commaPattern = Pattern.compile(",");

    public static Map<DecodeHintType, Object> parseHints(Intent intent) {

        BaseBundle extras = intent.getExtras();
        // With no extras, or an empty bundle, this returns null rather than an empty map, so
        // callers must handle null.
        if (extras == null || extras.isEmpty()) {
            return null;
        }

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

        for (DecodeHintType hintType : DecodeHintType.values()) {
            // The character set, result-point callback and possible-formats hints are never taken
            // from the extras by this loop.
            if (hintType == DecodeHintType.CHARACTER_SET ||
                    hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK ||
                    hintType == DecodeHintType.POSSIBLE_FORMATS) {
                continue;
            }

            String key = hintType.name();
            if (extras.containsKey(key)) {

                if (hintType.getValueType().equals(Void.class)) { // 这个提示类型没有值.
                    // 只要拼写相同，就将它们的存在视为“true”.例如“TRY_HARDER =true”.
                    hints.put(hintType, Boolean.TRUE);

                } else {
                    Object value = extras.get(key);

                    // A value of the wrong type is logged and dropped. For example, a String under
                    // a key whose hint expects another type is ignored.
                    if (hintType.getValueType().isInstance(value)) {
                        hints.put(hintType, value);
                    } else {
                        Log.w(tag, "Ignoring hint " + hintType + " because it is not assignable from " + value);
                    }
                }
            }
        }

        Log.i(tag, "Hints from the Intent: " + hints);
        // The map can be empty when extras exist but none of their keys match a hint name.
        return hints;
    }
}
