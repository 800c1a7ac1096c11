/*
 * Declares three integer type codes and one character-wise XOR helper, which other classes in the
 * package call to build runtime strings.
 */
package app.common;

public class Constants {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    /**
     * Walks backward from the last character, XORing with 87 and 89 in turn. For a length of 3,
     * indexes 2 and 0 use 87 and index 1 uses 89.
     */
    public static String decodeXorString(String str){
        char[] chars = new char[str.length()];
        for(int i = str.length()-1; i >= 0; i--){
            chars[i] = (char)(str.charAt(i) ^ 87);
            i--;
            if(i < 0)break;
            chars[i] = (char)(str.charAt(i) ^ 89);
        }
        return new String(chars);
    }
}
