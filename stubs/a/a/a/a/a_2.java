// Stand-in for the small message framing library MessageCodec uses: a message is one type byte
// followed by its payload.
package a.a.a.a;

import java.util.Arrays;

public class a_2 {

    /**
     * Frames a payload: the type byte, then payload[offset..].
     */
    public static byte[] a(byte[] payload, int offset, byte type) {
        byte[] framed = new byte[1 + payload.length - offset];
        framed[0] = type;
        System.arraycopy(payload, offset, framed, 1, payload.length - offset);
        return framed;
    }

    /**
     * Unframes a message: the bytes after the type byte found at offset.
     */
    public static byte[] a(byte[] bytes, int offset) {
        return Arrays.copyOfRange(bytes, offset + 1, bytes.length);
    }
}
