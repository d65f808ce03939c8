/*
 * Checks that CertificateChainCleaner rebuilds a peer chain from the leaf up to a trust anchor,
 * using a BasicTrustRootIndex that holds a single trusted certificate. Certificates are made with
 * HeldCertificate: a root CA, an intermediate signed by it, a leaf signed by the intermediate, and
 * an unrelated CA. This fixes who signed whom for each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.BasicTrustRootIndex;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;

public class CertificateChainCleanerTest {
    /**
     * certificateAuthority(1) lets the root sign one further CA below it, which the intermediate
     * uses.
     */
    private final HeldCertificate root = new HeldCertificate.Builder()
            .serialNumber(1).commonName("root").certificateAuthority(1).build();
    private final HeldCertificate intermediate = new HeldCertificate.Builder()
            .serialNumber(2).commonName("intermediate").certificateAuthority(0).signedBy(root).build();
    private final HeldCertificate leaf = new HeldCertificate.Builder()
            .serialNumber(3).commonName("leaf").signedBy(intermediate).build();
    /**
     * Self-signed and unrelated to the others, so it can only be dropped from a cleaned chain.
     */
    private final HeldCertificate stranger = new HeldCertificate.Builder()
            .serialNumber(4).commonName("stranger").certificateAuthority(0).build();

    private static List<Certificate> chain(HeldCertificate... certificates) {
        Certificate[] result = new Certificate[certificates.length];
        for (int i = 0; i < certificates.length; i++) {
            result[i] = certificates[i].certificate();
        }
        return Arrays.asList(result);
    }

    private static CertificateChainCleaner trusting(HeldCertificate trusted) {
        return new CertificateChainCleaner(new BasicTrustRootIndex(trusted.certificate()));
    }

    @Test public void ordersTheChainFromTheLeafToTheTrustedRoot() throws Exception {
        // The chain is scrambled and contains an extra certificate. Cleaning follows signatures
        // from leaf to intermediate to root and leaves the stranger out.
        List<Certificate> cleaned = trusting(root).clean(chain(leaf, stranger, root, intermediate), "earbuds.test");

        assertEquals(chain(leaf, intermediate, root), cleaned);
    }

    @Test public void endsAtATrustedIntermediateWhenNothingInTheChainSignedIt() throws Exception {
        // The intermediate is itself the trust anchor, so the chain ends there even though no root
        // is present.
        List<Certificate> cleaned = trusting(intermediate).clean(chain(leaf, intermediate), "earbuds.test");

        assertEquals(chain(leaf, intermediate), cleaned);
    }

    @Test(expected = SSLPeerUnverifiedException.class)
    public void refusesAChainWithALinkMissing() throws Exception {
        // The root did not sign the leaf and the intermediate is absent, so no path reaches a
        // trusted certificate and the chain is refused.
        trusting(root).clean(chain(leaf, root), "earbuds.test");
    }
}
