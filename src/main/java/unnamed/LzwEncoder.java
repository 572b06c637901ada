/*
 * Holds the state of a variable-width LZW code writer. Codes are packed least significant bit
 * first into an accumulator. Whole bytes are gathered into blocks of up to 254 bytes, and each
 * block is written after a length byte. encodeCode emits one code, widens codes once freeEntry
 * passes maxCode, and resets the width after a clear. The end code flushes leftover bits and the
 * partial block. readPixel hands out input bytes from pixels one at a time. The constructor does
 * not set codeSize, initBits, maxCode, endCode, remainingBytes or readIndex, so these start at
 * zero.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class LzwEncoder {

    public static final int EOF = -1;
    public int width;
    public int height;

    public byte[] pixels;
    public int initCodeSize;
    public int remainingBytes;
    public int readIndex;
    public int codeSize;
    public int maxCode;
    public int initBits;
    public int clearCode;
    public int endCode;
    public int[] hashKeys = new int[5003];
    public int[] codeTable = new int[5003];
    public int freeEntry = 0;
    public boolean clearFlag = false;
    public int curAccum = 0;
    public int curBits = 0;
    /**
     * masks[n] has the low n bits set; for example, masks[3] is 0x7, which keeps only the pending
     * bits in the accumulator.
     */
    public int[] masks = {0x0000, 0x0001, 0x0003, 0x0007,
            0x000F, 0x001F, 0x003F, 0x007F, 0x00FF,
            0x01FF, 0x03FF, 0x07FF, 0x0FFF, 0x1FFF,
            0x3FFF, 0x7FFF, 0xFFFF};

    public byte[] block = new byte[256];
    public int blockSize;

    public LzwEncoder(int width, int height, byte[] pixels, int pixelSize) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        // The initial code size is at least 2, so a pixel size of 1 is raised to 2.
        initCodeSize = Math.max(2, pixelSize);
    }

    public void encodeCode(int code, OutputStream stream) throws IOException {
        // Drops stale bits above the pending ones before the new code is placed above them. For
        // example, with 3 pending bits and 9-bit codes, the code is shifted left by 3, giving 12
        // bits; one byte is written and 4 bits remain.
        curAccum &= masks[curBits];
        if (curBits > 0) {
            curAccum |= (code << curBits);
        } else {
            curAccum = code;
        }
        curBits += codeSize;
        while (curBits >= 8) {
            writeByte((byte) (curAccum & 0xff), stream);
            curAccum >>= 8;
            curBits -= 8;
        }

        // The width changes only after the current code has been written, so the code that pushes
        // freeEntry past maxCode still uses the old width. At 12 bits maxCode becomes 4096, which
        // is larger than any 12-bit code, so codes stop widening there.
        if (freeEntry > maxCode || clearFlag) {
            if (clearFlag) {
                maxCode = maxCodeForBits(codeSize = initBits);
                clearFlag = false;
            } else {
                ++codeSize;
                if (codeSize == 12) {
                    maxCode = 4096;
                } else {
                    maxCode = maxCodeForBits(codeSize);
                }
            }
        }
        // On the end code, the remaining bits go out as a last, possibly partial, byte, and the
        // unfinished block is written with its length.
        if (code == endCode) {
            while (curBits > 0) {
                writeByte((byte) (curAccum & 0xff), stream);
                curAccum >>= 8;
                curBits -= 8;
            }

            if (blockSize > 0) {
                stream.write(blockSize);
                stream.write(block, 0, blockSize);
                blockSize = 0;
            }
        }
    }

    public final int maxCodeForBits(int codeSize) {
        // For example, 9 bits gives 511.
        return (1 << codeSize) - 1;
    }

    public void writeByte(byte b, OutputStream stream) throws IOException {
        block[blockSize++] = b;
        // Flushes at 254 bytes, so the length always fits in the single byte written before the
        // block.
        if (blockSize >= 0xfe) {
            if (blockSize > 0) {
                stream.write(blockSize);
                stream.write(block, 0, blockSize);
                blockSize = 0;
            }
        }
    }

    public final int readPixel() {
        // Returns EOF once remainingBytes reaches zero; bytes are otherwise returned unsigned,
        // from 0 to 255.
        if (remainingBytes == 0) {
            return EOF;
        } else {
            --remainingBytes;
            byte pix = pixels[readIndex++];
            return pix & 0xff;
        }
    }

}
