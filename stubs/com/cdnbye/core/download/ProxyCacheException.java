/*
 * Stand-in for the CDNBye (SwarmCloud) P2P SDK's ProxyCacheException (not served): the called
 * members only.
 */
package com.cdnbye.core.download;

public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }
}
