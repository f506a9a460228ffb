/*
 * Builds a random 22-character identifier from a random UUID. The UUID's 16 bytes plus one spare
 * byte are Base64-encoded after the first byte's high nibble is forced to 0111.
 */
package app.installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {

    public static final byte headerPrefix = Byte.parseByte("01110000", 2);
    public static final byte headerMask = Byte.parseByte("00001111", 2);

    public static String generateFid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer bb = ByteBuffer.wrap(new byte[17]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        byte[] uuidBytes = bb.array();
        // move the first byte to the spare last byte, then force the header bits on the first one
        uuidBytes[16] =
                uuidBytes[0];
        uuidBytes[0] =
                (byte)
                        (headerPrefix | (headerMask & uuidBytes[16]));

        // The first 22 characters hold 132 bits: the 16 leading bytes plus the top four bits of
        // the copied byte. Together with the low nibble kept in byte 0, this means all 128 UUID
        // bits survive.
        String encoded =
                new String(Base64.encode(uuidBytes, 11), Charset.defaultCharset())
                        .substring(0, 22);
        return encoded;
    }
}
