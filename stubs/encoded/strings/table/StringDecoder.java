package encoded.strings.table;

/**
 * Stand-in for the app's string table. The app's own strings stay hidden: decode(n) gives an
 * opaque placeholder made from n (distinct per n, safe in a file name), never the original text.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(int n) {
        return "s" + n;
    }
}
