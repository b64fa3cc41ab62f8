/*
 * Produces a Base64 SHA1-with-RSA signature of a string. It decodes the Base64 PKCS#8 key through
 * Base64Codec and builds the RSA key through the "BC" provider.
 */
package com.ixrenor.caldarex.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs text with SHA1WithRSA using a Base64 PKCS#8 private key.
 */
public class AlipaySigner {

    static public String sign(String tobe_signed, String pkcs8_base64)
    {
        // Any failure along this chain, such as a malformed key, prints the stack trace and falls
        // through to return null instead of a signature.
        try {
            byte[] pkcs8_bytes = Base64Codec.decode(pkcs8_base64);
            PKCS8EncodedKeySpec pkcs8_spec = new PKCS8EncodedKeySpec(pkcs8_bytes);
            KeyFactory fact = KeyFactory.getInstance("RSA", "BC");
            PrivateKey key = fact.generatePrivate(pkcs8_spec);
            Signature signer = Signature.getInstance("SHA1WithRSA");
            signer.initSign(key);
            // The text is signed as its UTF-8 bytes.
            signer.update(tobe_signed.getBytes("UTF-8"));
            byte[] signature = signer.sign();
            String signed = Base64Codec.encode(signature);
            return signed;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

}
