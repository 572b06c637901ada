/*
 * Stand-in for the CDNBye (SwarmCloud) P2P SDK's obfuscated class com.cdnbye.core.utils.c (not
 * served): the called member only, a DNS that resolves every host to one fixed address.
 */
package com.cdnbye.core.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

public class c implements Dns {

    private final String ip;

    public c(String ip) {
        this.ip = ip;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Collections.singletonList(InetAddress.getByName(ip));
    }
}
