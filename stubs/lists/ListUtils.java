// Stand-in for the Play ads SDK's obfuscated list helper (not served): adds the comma-separated values.
package lists;

import java.util.List;

public final class ListUtils {
    public static void appendValues(List list, String values) {
        for (String value : values.split(",")) {
            if (!value.isEmpty()) {
                list.add(value);
            }
        }
    }
}
