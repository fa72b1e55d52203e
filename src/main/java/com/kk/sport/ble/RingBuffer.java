/*
 * Growable circular byte buffer shared by a writer and a parser. mWpoint marks where the next byte
 * goes and mRpoint the first unread byte. readBytes only copies bytes and moveReadPoint consumes
 * them, so callers peek first and advance once a whole unit is present. Reads, writes and pointer
 * moves lock on the instance.
 */
package com.kk.sport.ble;

public class RingBuffer {
    /**
     * in byte unit
     */
    private int mRpoint;
    /**
     * in byte unit
     */
    private int mWpoint;
    private byte mBuffer[] = null;
    private int mSize;

    public RingBuffer(int size) {
        mSize = size;
        mRpoint = 0;
        mWpoint = 0;
        mBuffer = new byte[mSize];
    }

    /**
     * Equal pointers always mean empty, because writeBytes grows the buffer instead of letting the
     * writer catch up with the reader; e.g. size 100 with R 10 and W 30 leaves 100 - 20 = 80
     * writable.
     */
    public int getEnableWriteLen() {
        synchronized (this) {
            if (mRpoint == mWpoint) {
                return mSize;
            } else {
                int value = mRpoint - mWpoint;
                if (value > 0) {
                    return value;
                } else {
                    return mSize - Math.abs(value);
                }
            }
        }
    }

    public int getEnableReadLen() {
        synchronized (this) {
            int len = mSize;
            if (mRpoint == mWpoint) {
                return 0;
            } else {
                // e.g. size 100 with R 90 and W 10 gives 100 - 80 = 20 readable bytes across the
                // wrap.
                int value = mWpoint - mRpoint;
                if (value > 0) {
                    return value;
                } else {
                    return mSize - Math.abs(value);
                }
            }
        }
    }

    public int getmRpoint() {
        return mRpoint;
    }

    public int getmWpoint() {
        return mWpoint;
    }

    public void writeBytes(byte[] bsin) {
        synchronized (this) {
            int inLen = bsin.length;
            int enableWriteLen = getEnableWriteLen();

            // Uses >= so a write never fills the buffer exactly. The grow step copies the unread
            // bytes to the start, doubles the size and retries until the input fits, e.g. 250
            // bytes into an empty 100-byte buffer grow it to 200 and then 400.
            if (inLen >= enableWriteLen) {
                // grow the buffer to twice its size, keeping the unread bytes
                byte[] newBuffer = new byte[mSize * 2];
                int enableReadLen = getEnableReadLen();
                byte bs[] = readBytes(enableReadLen);
                System.arraycopy(bs, 0, newBuffer, 0, enableReadLen);
                mBuffer = newBuffer;
                mRpoint = 0;
                mWpoint = enableReadLen;
                mSize = newBuffer.length;
                writeBytes(bsin);
                return;
            }// end if inLen > enableWriteLen

            for (int j = 0; j < inLen; j++) {
                mBuffer[mWpoint] = bsin[j];
                moveWritePoint(1);
            }// end for j
        }

        LogUtil.PrintMessage("stackRXTX", "enableReadLen-->" + getEnableReadLen() + "and rpoint-->"
                + mRpoint);
        LogUtil.PrintMessage("stackRXTX", "enableWriteLen-->" + getEnableWriteLen()
                + "and mWpoint-->" + mWpoint);
    }// end func

    /**
     * Copies without moving mRpoint and wraps at most once, so len must not exceed mSize; callers
     * compare len with getEnableReadLen first.
     */
    public byte[] readBytes(int len) {

        synchronized (this) {
            int rpoint = mRpoint;
            byte[] value = new byte[len];
            for (int i = 0; i < len; i++) {
                int readpoint = rpoint + i;
                LogUtil.PrintMessage("readpoint-->" + readpoint);
                if (readpoint >= mSize) {
                    readpoint = readpoint - mSize;
                }

                value[i] = mBuffer[readpoint];
            }
            return value;
        }
    }

    public void moveReadPoint(int len) {

        synchronized (this) {
            LogUtil.PrintMessage("stackRXTX", "move read index-->" + len);

            mRpoint = mRpoint + len;
            if (mRpoint >= mSize) {
                mRpoint = mRpoint - mSize;
            }
        }
    }

    private void moveWritePoint(int len) {

        synchronized (this) {
            LogUtil.PrintMessage("stackRXTX", "move write index-->" + len);
            mWpoint = mWpoint + len;
            if (mWpoint >= mSize) {
                mWpoint = mWpoint - mSize;
            }
        }
    }

    /**
     * Keeps the current, possibly grown, size.
     */
    public void reset() {
        synchronized (this) {
            mWpoint = 0;
            mRpoint = 0;
            for (int i = 0; i < mBuffer.length; i++) {
                mBuffer[i] = 0;
            }
        }
    }
}// end class
