/*
 * Holds a single static method that takes a timestamp seeker and does nothing with it.
 */
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class BinarySeekerKt {
    public static void $default$onSeekFinished(BinarySearchSeeker.TimestampSeeker seeker) {
    }
}
