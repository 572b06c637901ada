/*
 * Verifies a TLS host name against the subject alternative names of the peer's first certificate.
 * verify passes that certificate to c. c compares an IP-literal host with IP entries and any other
 * host with DNS entries, where a DNS entry may use one leading wildcard label. b extracts the
 * names of one type and returns an empty list when there are none or the certificate cannot be
 * parsed.
 */
package unnamed;

import okhttp3.internal.Util;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class Rr implements HostnameVerifier {
    /**
     * Shared instance; the class has no instance state.
     */
    public static final Rr a = new Rr();

    /**
     * Returns IP entries first, then DNS entries, in one list.
     */
    public static List<String> a(X509Certificate certificate) {
        List<String> ipAddresses = b(certificate, 7);
        List<String> dnsNames = b(certificate, 2);
        ArrayList<String> allNames = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        allNames.addAll(ipAddresses);
        allNames.addAll(dnsNames);
        return allNames;
    }

    /**
     * The type is the X.509 general-name tag: 7 for IP addresses and 2 for DNS names. Each entry
     * is a [type, value] list; shorter entries, other types and null values are skipped.
     */
    public static List<String> b(X509Certificate certificate, int type) {
        ArrayList<String> names = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : subjectAlternativeNames) {
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer entryType = (Integer) entry.get(0);
                if (entryType == null || entryType.intValue() != type) {
                    continue;
                }
                String name = (String) entry.get(1);
                if (name != null) {
                    names.add(name);
                }
            }
            return names;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Only the peer's own certificate at index 0 is checked. An SSLException, for example
            // from an unverified peer, gives false.
            boolean verified = this.c(host, (X509Certificate) session.getPeerCertificates()[0]);
            return verified;
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean c(String host, X509Certificate certificate) {
        // An IP address host is compared case-insensitively with IP entries only, never with DNS
        // names.
        if (Util.verifyAsIpAddress(host)) {
            List<String> ipAddresses = b(certificate, 7);
            int size = ipAddresses.size();
            for (int i = 0; i < size; i++) {
                if (host.equalsIgnoreCase(ipAddresses.get(i))) {
                    return true;
                }
            }
            return false;
        }

        // Lowercasing with Locale.US keeps the comparison independent of the device locale.
        String hostname = host.toLowerCase(Locale.US);
        Iterator<String> iterator = b(certificate, 2).iterator();
        while (iterator.hasNext()) {
            String pattern = iterator.next();
            boolean matches = false;
            // A host or pattern that is empty, starts with a dot or ends with two dots never
            // matches.
            if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")
                    && pattern != null && pattern.length() != 0 && !pattern.startsWith(".")
                    && !pattern.endsWith("..")) {
                // Both sides get a trailing dot, so "example.com" and "example.com." compare
                // equal.
                String absoluteHost = hostname.endsWith(".") ? hostname : hostname + ".";
                String absolutePattern = (pattern.endsWith(".") ? pattern : pattern + ".").toLowerCase(Locale.US);
                if (!absolutePattern.contains("*")) {
                    matches = absoluteHost.equals(absolutePattern);
                } else if (absolutePattern.startsWith("*.") && absolutePattern.indexOf('*', 1) == -1
                        && absoluteHost.length() >= absolutePattern.length() && !"*.".equals(absolutePattern)) {
                    // A wildcard is allowed only as the whole first label, only once, and never as
                    // "*." alone. For example, "*.example.com." gives the suffix ".example.com.".
                    String suffix = absolutePattern.substring(1);
                    if (absoluteHost.endsWith(suffix)) {
                        // the wildcard may only stand for a single label, so no dot may precede the suffix
                        int prefixLength = absoluteHost.length() - suffix.length();
                        // The host "a.example.com." leaves the prefix "a" with no dot, so it
                        // matches. "b.a.example.com." leaves "b.a", so it does not.
                        matches = prefixLength <= 0 || absoluteHost.lastIndexOf('.', prefixLength - 1) == -1;
                    }
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }
}
