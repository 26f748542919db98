package com.solsatra.android.ANMP.GloftIAAC.BD.iab;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's SHA1withRSA signature with the app's public key.
 */
final class SignatureVerifier
{
    // The app's base64 public key from Google Play; a placeholder here.
    static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

    // Returns the parsed purchase when the signature verifies, null when the key, the signature or
    // the JSON fails.
    static PurchaseData vp(final String data, final String signature)
    {
        try
        {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT))));
            verifier.update(data.getBytes("UTF-8"));
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT)))
                return null;
            return new PurchaseData(data);
        } catch (Exception exception)
        {
            return null;
        }
    }
}
