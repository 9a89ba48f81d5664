// Stand-in for the network SDK's string utilities.
package anet.channel.util;

public class StringUtils {

    /**
     * True when str has at least one character that is not whitespace.
     */
    public static boolean isNotBlank(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
