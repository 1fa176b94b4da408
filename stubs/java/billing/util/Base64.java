// Stand-in for the in-app billing helper's Base64 (Play Billing sample "util" code), which no
// registry serves. It decodes nothing: every call fails with Base64DecoderException.
package billing.util;

public class Base64 {

    public static byte[] decode(byte[] source) throws Base64DecoderException {
        // Always throws, unlike the sample's Base64, which decodes the input.
        throw new Base64DecoderException("decoding is not available in this build");
    }
}
