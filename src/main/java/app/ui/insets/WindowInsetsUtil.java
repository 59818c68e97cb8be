/*
 * Static helpers that append three parts to a StringBuilder and read four int values from a
 * WindowInsets.Type.
 */
package app.ui.insets;

import com.google.accompanist.insets.WindowInsets;

public final class WindowInsetsUtil {
    public static void appendTriple(StringBuilder sb, String first, char separator, String second) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
    }

    public static int getFirstInset (WindowInsets.Type type) {
        // Each getter takes b() when g() is true and d() otherwise, then reads one value from the
        // chosen object.
        return (type.g() ? type.b() : type.d()).k();
    }

    public static int getSecondInset (WindowInsets.Type type) {
        return (type.g() ? type.b() : type.d()).a();
    }
    public static int getThirdInset (WindowInsets.Type type) {
        return (type.g() ? type.b() : type.d()).c();
    }

    public static int getFourthInset (WindowInsets.Type type) {
        return (type.g() ? type.b() : type.d()).e();
    }
}
