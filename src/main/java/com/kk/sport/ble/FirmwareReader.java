/*
 * Loads a firmware image fully into memory and hands it out in fixed-length sections: each full
 * section in turn, then the shorter remainder, then null. getcrc16 gives an XOR checksum of any
 * byte array. The timing fields feed only a debug log line in getnextSectionByteArray. close
 * resets the counters and releases the stream.
 */
package com.kk.sport.ble;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class for reader firmwire data by bytes and caculate crc
 */
public class FirmwareReader {

    private int fileLength = 0;

    private int sectionCount = 0;

    private int sectionLength = 0;

    private int leftLength = 0;

    /**
     * Index of the next section to return; equal to sectionCount means the remainder comes next,
     * and greater means the data is exhausted.
     */
    private int currentSection = 0;

    private long sectionCounter = 0;

    private byte[] fileData;

    private long sectionStartTime = 0;

    private long totalTime = 0;

    private long flag = 0;

    private long lastTime = 0;

    private InputStream in;

    /**
     * Reads the whole stream into memory, using available() as its length. A file that cannot be
     * opened reads as empty.
     */
    public FirmwareReader(File file, int mSectionLen) {
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            in = new ByteArrayInputStream(new byte[0]);
        }

        try {
            fileLength = in.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        fileData = new byte[fileLength];
        try {
            in.read(fileData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sectionLength = mSectionLen;
        // mSectionLen must be nonzero, or these divisions throw ArithmeticException; e.g. 50 bytes
        // with length 20 give 2 full sections and 10 bytes left over.
        sectionCount = fileLength / sectionLength;
        leftLength = fileLength % sectionLength;

    }

    public FirmwareReader(InputStream mInput, int mSectionLen) {
        in = mInput;
        try {
            fileLength = in.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileData = new byte[fileLength];
            int off = 0;
            int n;
            // Loops because one read may return fewer bytes than asked, stopping once fileLength
            // bytes are in or read returns 0 or -1.
            while (off < fileLength && (n = in.read(fileData, off, fileLength - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        sectionLength = mSectionLen;
        sectionCount = fileLength / sectionLength;
        leftLength = fileLength % sectionLength;
    }

    /**
     * With 50 bytes and length 20, successive calls return 20, 20 and 10 bytes, then null. With no
     * remainder the last non-null result is an empty array, and data shorter than one section
     * yields the remainder on the first call.
     */
    public byte[] getnextSectionByteArray() {
        byte[] data = new byte[sectionLength];
        if (currentSection == sectionCount) {
            byte[] left = getLeftBytes();
            currentSection++;
            return left;
        } else if (currentSection > sectionCount) {
            return null;
        }

        // The first full section blocks the caller for 1500 ms and resets the log counters; each
        // later full section blocks for 3 ms.
        if (currentSection < 1) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sectionCounter = 0;
            flag = 0;
            totalTime = 0;
            lastTime = System.currentTimeMillis();
        } else {
            sectionStartTime = System.currentTimeMillis();
            try {
                Thread.sleep(3);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (sectionCounter > 0) {
                Log.d("DFUSERVICE", "curr_time-pre_time=" + (sectionStartTime - lastTime)
                        + " flag=" + flag + " vv = " + totalTime / sectionCounter);
            }
            sectionCounter += 1;
            flag = 0;
            lastTime = sectionStartTime;
        }

        System.arraycopy(fileData, sectionLength * currentSection, data, 0, sectionLength);
        // Taken before the increment, because getCurrentsection copies from the offset of
        // currentSection.
        byte[] b = getCurrentsection(currentSection);
        currentSection++;
        return b;
    }

    /**
     * Copies the leftLength bytes that follow the last full section, so the offset is right only
     * while currentSection equals sectionCount.
     */
    public byte[] getLeftBytes() {
        byte[] data = new byte[leftLength];
        Log.d("DFUSERVICE", "mFileLen-->" + fileLength + "mCurrentSection-->" + currentSection
                + "currentLen-->" + leftLength);
        Log.d("DFUSERVICE", "mSections-->" + sectionCount);
        System.arraycopy(fileData, sectionLength * currentSection, data, 0, leftLength);
        return data;
    }

    public byte[] getCurrentsection(int i) {
        byte[] b = new byte[sectionLength];
        System.arraycopy(fileData, sectionLength * currentSection, b, 0, sectionLength);
        return b;
    }

    /**
     * After close, a further getnextSectionByteArray returns an empty array and then null; the
     * stream is closed in the try and again in the finally before in is cleared.
     */
    public void close() {
        if (in != null) {
            try {
                fileLength = 0;
                sectionCount = 0;
                sectionLength = 0;
                leftLength = 0;
                currentSection = 0;
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                    in = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * sectionCount and leftLength keep the values computed in the constructor.
     */
    public void setSectionLen(int sectionLen) {
        sectionLength = sectionLen;
    }

    public int getSections() {
        return sectionCount;
    }

    public int getLenInBytes() {
        return fileLength;
    }

    /**
     * Bytes are sign-extended before the XOR, so 0x01 and 0x80 give 1 ^ -128 = -127, not a value
     * in 0..255.
     */
    public int getcrc16(byte[] data) {
        int crc16 = 0x0000;
        for (byte b : data) {
            crc16 ^= b;
        }
        LogUtil.PrintMessage("TAG", "crc16=" + crc16);
        LogUtil.PrintMessage("TAG", "crc16hex=" + Integer.toHexString(crc16));
        return crc16;
    }
}
