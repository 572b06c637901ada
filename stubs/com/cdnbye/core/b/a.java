/*
 * Stand-in for the CDNBye (SwarmCloud) P2P SDK's obfuscated class com.cdnbye.core.b.a (not
 * served): the called member only, the peer's location as the IP lookup reports it.
 */
package com.cdnbye.core.b;

public class a {

    public final String continent;
    public final String country;
    public final String isp;
    public final String as;
    public final float lat;
    public final float lon;
    public final boolean mobile;

    public a(String continent, String country, String isp, String as, float lat, float lon, boolean mobile) {
        this.continent = continent;
        this.country = country;
        this.isp = isp;
        this.as = as;
        this.lat = lat;
        this.lon = lon;
        this.mobile = mobile;
    }
}
