/*
 * Rebuilds a server's certificate chain from the leaf upward. At each step it attaches either a
 * trust anchor that signed the current last certificate or the presented certificate that did,
 * until a self-signed anchor closes the chain. verifySignedBy tests each link by matching issuer
 * to subject and then checking the signature. Equality and hash depend only on the trust index.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override public List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException {
        // Copying into a deque lets used signers be removed without touching the caller's list; an
        // empty chain makes removeFirst throw.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        // The loop runs at most 9 times; a chain that is not closed by then ends in the exception
        // below.
        for (int c = 0; c < 9; c++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                // Skips adding the anchor only when it is the leaf itself, so a trusted
                // self-signed leaf is not listed twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert); // Adds the certificate to the chain.
                }
                if (verifySignedBy(trustedCert, trustedCert)) {
                    return result; // The self-signed condition is met.
                }
                // After an anchor that is not self-signed, the next pass looks for whatever signed
                // that anchor.
                foundTrustedCertificate = true;
                continue;
            }

            // Search for the certificate in the chain that signed this certificate.
            boolean foundSigner = false;
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignedBy(toVerify, signingCert)) {
                    i.remove();
                    result.add(signingCert); // Adds the certificate to the chain.
                    foundSigner = true;
                    break;
                }
            }

            if (!foundSigner) {
                // Once an anchor is in the result, running out of presented signers still counts
                // as success.
                if (foundTrustedCertificate) {
                    return result;
                }
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof CertificateChainCleaner && ((CertificateChainCleaner) o).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }

    public final boolean verifySignedBy(X509Certificate certificate, X509Certificate signingCert) {
        // The name comparison rules out mismatched pairs before verify runs, and a failed
        // signature check returns false instead of throwing.
        if (!certificate.getIssuerDN().equals(signingCert.getSubjectDN())) return false;
        try {
            certificate.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }
}
