/*
 * Stand-in for the CDNBye (SwarmCloud) P2P SDK's obfuscated class com.cdnbye.core.utils.g (not
 * served): the called member only, the length and MIME type of a remote resource.
 */
package com.cdnbye.core.utils;

public class g {

    public final long length;
    public final String mime;

    public g(long length, String mime) {
        this.length = length;
        this.mime = mime;
    }
}
