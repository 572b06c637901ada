/*
 * Converts a camel-case identifier into one of four naming styles, picking the rule by the
 * constant's ordinal, so the switch cases follow declaration order.
 */
package unnamed;

public enum CaseStyle {
    CamelCase,
    PascalCase,
    SnakeCase,
    KebabCase;

    // 将驼峰形式的名称转换为当前风格
    public String convertCase(String text) {
        char[] chars;
        // Because the cases use ordinals 0–3, reordering the constants would change which
        // conversion each one applies.
        switch (this.ordinal()) {
            case 0:
                // Only ASCII letters are shifted, using the gap of 32 between upper and lower
                // case, so "UserId" becomes "userId"; an empty string throws here because
                // charAt(0) has no character.
                if (text.charAt(0) >= 'A' && text.charAt(0) <= 'Z') {
                    chars = text.toCharArray();
                    chars[0] = (char) (chars[0] + 32);
                    return new String(chars);
                }

                return text;
            case 1:
                // Mirror of the camel rule, so "userId" becomes "UserId"; a first character that
                // is not an ASCII lowercase letter comes back unchanged.
                if (text.charAt(0) >= 'a' && text.charAt(0) <= 'z') {
                    chars = text.toCharArray();
                    chars[0] = (char) (chars[0] - 32);
                    return new String(chars);
                }

                return text;
            case 2:
                StringBuilder snakeBuilder = new StringBuilder();

                for(int index = 0; index < text.length(); ++index) {
                    chars = text.toCharArray();
                    int ch = chars[index];
                    // Each ASCII capital is lowered and, except at position 0, gets an underscore
                    // before it: "userName" gives "user_name", "HTTPCode" gives "h_t_t_p_code",
                    // and an empty string gives "".
                    if (ch >= 65 && ch <= 90) {
                        ch += 32;
                        if (index > 0) {
                            snakeBuilder.append('_');
                        }
                    }

                    snakeBuilder.append((char)ch);
                }

                return snakeBuilder.toString();
            case 3:
                StringBuilder kebabBuilder = new StringBuilder();

                for(int index = 0; index < text.length(); ++index) {
                    char[] textChars = text.toCharArray();
                    int ch = textChars[index];
                    // Same walk as snake case but with a hyphen, so "userName" gives "user-name".
                    if (ch >= 65 && ch <= 90) {
                        ch += 32;
                        if (index > 0) {
                            kebabBuilder.append('-');
                        }
                    }

                    kebabBuilder.append((char)ch);
                }

                return kebabBuilder.toString();
            default:
                return text;
        }
    }
}
