// Stand-in for a small utility library's byte array joiner: concatenates two arrays.
package lib.common.util.arrays;

public class ByteArrayJoiner {

    public static byte[] join(byte[] a, byte[] b) {
        byte[] joined = new byte[a.length + b.length];
        System.arraycopy(a, 0, joined, 0, a.length);
        System.arraycopy(b, 0, joined, a.length, b.length);
        return joined;
    }
}
