package ixnodex.osd.common;

public class BR {
    /**
     * These ids must match the keys in DataBinderMapperImpl.InnerBrLookup: _all is 0, eventVO is
     * 1, pushVO is 2.
     */
    public static final int eventVO = 1;
    public static final int pushVO;
    public static final int _all;
    
    static {
        _all = 0;
        pushVO = 2;
    }

    // Decodes by XOR from the end: last char with 's', the one before with 'p', alternating.
    public static String decodeXorString (String str) {
        // XOR with the same keys is its own inverse, so feeding the result back restores the
        // input. An empty string returns empty, and null throws here.
        int length = str.length();
        char[] charArray = new char[length];
        char key1 = 'p';
        char key2 = 's';

        int i = length - 1;
        while (i >= 0) {
            charArray[i] = (char) (str.charAt(i) ^ key2);
            int prev = i - 1;
            if (prev < 0) {
                break;
            }
            charArray[prev] = (char) (str.charAt(prev) ^ key1);
            i = prev - 1;
        }
        return new String(charArray);
    }
}
