/*
 * Each public method builds one packet through packet, which writes the code byte and then each
 * value in the byte count given with it; nothing is sent here, and callers write the returned
 * array. The packets carry no length or checksum, so field positions alone tell the values apart.
 */
package com.kk.sport.command;

import com.kk.sport.model.EquipUserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the commands written to the band's rx characteristic. Each is a 20-byte packet: the
 * command code, then its fields big-endian, zero padded. The band answers a command on the tx
 * characteristic under the same code, which KKBleService parses; most answers repeat the user or
 * course id in bytes 1 to 4.
 */
public class BleCommands {

    private static final int VIBRATE = 1, USER_PRACTICE = 2, CLEAR_USER = 3, REWRITE_DATA = 4,
            LED_ON = 5, M4_PACKAGE = 6, M4_LAST_PACKAGE = 7, SET_CLOCK = 8, USER_CONFIG = 9,
            REALTIME_HB = 10, STOP_COURSE = 11, SCREEN_ON = 12, HEART_RATE = 13,
            IDENTIFY_ACTION = 14, OTA_MODE = 15, M4_VERSION = 16, M4_FIRST_PACKAGE = 19,
            USER_INFO = 20, NORDIC_VERSION = 23, RUN_MODE_HB = 24, INDEX_DATA = 25,
            DEVICE_ID = 27, BATTERY = 28, STEP_SYNC = 31;

    /**
     * fields holds pairs of value and byte count, e.g. packet(8, 42, 4) gives {8, 0, 0, 0, 42, 0...}.
     */
    private static byte[] packet(int code, long... fields) {
        // The packet is always twenty bytes, so unused positions stay zero; fields totalling more
        // than 19 bytes would run past the end and throw ArrayIndexOutOfBoundsException.
        byte[] packet = new byte[20];
        packet[0] = (byte) code;
        int offset = 1;
        // fields must have an even length, because an odd one makes fields[i + 1] throw.
        for (int i = 0; i < fields.length; i += 2) {
            // The highest byte is written first, giving big-endian order, and a value wider than
            // its count keeps only its low bytes: 300 with count 1 gives 0x2C, and -1 with count 2
            // gives FF FF.
            for (int n = (int) fields[i + 1] - 1; n >= 0; n--) {
                packet[offset++] = (byte) (fields[i] >> (8 * n));
            }
        }
        return packet;
    }

    public static byte[] firstConnectVibrate(int userId) {
        return packet(VIBRATE, userId, 4);
    }

    public static byte[] createUserPractice(EquipUserInfo user, int practiceTime, int startTime) {
        // Bytes 1-4 hold the user id, 5-6 the practice time and 7-10 the start time; a practice
        // time above 65535 keeps only its low 16 bits.
        return packet(USER_PRACTICE, user.getUser_id(), 4, practiceTime, 2, startTime, 4);
    }

    public static byte[] clearUserConfig() {
        return packet(CLEAR_USER);
    }

    /**
     * Today's totals from the server, written back to the band.
     */
    public static byte[] reWriteDataToEquip(int steps, int distance, int calorie) {
        return packet(REWRITE_DATA, steps, 4, distance, 4, calorie, 4);
    }

    public static byte[] setLEDLightAlwaysOn(boolean on) {
        return packet(LED_ON, on ? 1 : 0, 1);
    }

    public static byte[] setScreenAlwaysOn(boolean on) {
        return packet(SCREEN_ON, on ? 1 : 0, 1);
    }

    /**
     * The user id and the phone's time in epoch seconds, which the band stamps its records with.
     */
    public static byte[] getSystemCurrentTime(int userId) {
        // The 4-byte field cuts the long seconds value to its low 32 bits.
        return packet(SET_CLOCK, userId, 4, System.currentTimeMillis() / 1000, 4);
    }

    /**
     * Laid out as the band's user info answer: id, height, weight in whole units and hundredths,
     * age, sex, resting heart rate.
     */
    public static byte[] createUserConfig(EquipUserInfo user) {
        // Weight is split so the band gets it to two decimals: 65.37 gives whole 65 and
        // Math.round(0.37... * 100) = 37, so bytes 6 and 7 are 65 and 37.
        int whole = (int) user.getWeight();
        // Every field after the id is one byte, so values above 255 wrap; a height of 260 is sent
        // as 4.
        return packet(USER_CONFIG, user.getUser_id(), 4, user.getHeight(), 1, whole, 1,
                Math.round((user.getWeight() - whole) * 100), 1, user.getAge(), 1, user.getSex(), 1,
                user.getStaticHb(), 1);
    }

    public static byte[] checkUserInformation() {
        return packet(USER_INFO);
    }

    public static byte[] createRealtimeHBAndActionComplete() {
        return packet(REALTIME_HB);
    }

    public static byte[] createStopCourse() {
        return packet(STOP_COURSE);
    }

    public static byte[] createHRCmd(int courseId) {
        return packet(HEART_RATE, courseId, 4);
    }

    public static byte[] createIdentifyAction(int courseId, int practiceId, int actionId, int actionIndex,
                                              int actionCount, int duration, int intensity, byte actionType) {
        // The fields fill bytes 1 to 17: course id 1-4, practice id 5-8, action id 9-10, index 11,
        // count 12-13, duration 14-15, intensity 16 and type 17; bytes 18 and 19 stay zero.
        return packet(IDENTIFY_ACTION, courseId, 4, practiceId, 4, actionId, 2, actionIndex, 1,
                actionCount, 2, duration, 2, intensity, 1, actionType, 1);
    }

    /**
     * mode 1 enters run mode, 2 asks for heart rate, steps and kcal (with the distance run so far),
     * 0 leaves it.
     */
    public static byte[] queryRunModeHbData(int mode, int distance) {
        return packet(RUN_MODE_HB, mode, 1, distance, 4);
    }

    public static byte[] syncIndexDataFromEquip(int userId) {
        return packet(INDEX_DATA, userId, 4);
    }

    /**
     * Asks for the stored step records of userId; they arrive one per notification, ended by an
     * all-zero record.
     */
    public static byte[] syncStepDataProc(int userId) {
        return packet(STEP_SYNC, userId, 4);
    }

    public static byte[] querySurplusCapatity() {
        return packet(BATTERY);
    }

    public static byte[] createM4versionCheckingData() {
        return packet(M4_VERSION);
    }

    public static byte[] checkBleNRF51822Version() {
        return packet(NORDIC_VERSION);
    }

    public static byte[] checkDeviceId() {
        return packet(DEVICE_ID);
    }

    public static byte[] enterOTAUpdateMode() {
        return packet(OTA_MODE);
    }

    /**
     * Announces an M4 firmware transfer of length bytes; the band accepts with answer 19.
     */
    public static byte[] createM4BinFirstPackageData(int length) {
        return packet(M4_FIRST_PACKAGE, length, 4);
    }

    /**
     * Packet index (2 bytes) and the 16 firmware bytes it carries.
     */
    public static byte[] createM4FilePackage(int index, byte[] data) {
        // The index fills bytes 1-2 and data is copied into bytes 3-18, so only its first 16 bytes
        // are sent and a shorter array throws; byte 19 stays zero.
        byte[] packet = packet(M4_PACKAGE, index, 2);
        System.arraycopy(data, 0, packet, 3, 16);
        return packet;
    }

    /**
     * The 16-byte XOR checksum of the whole image, sent after the last data packet.
     */
    public static byte[] createM4FileLastPackage(byte[] checkSum) {
        byte[] packet = packet(M4_LAST_PACKAGE);
        // The checksum occupies bytes 1-16, so it must have at least 16 bytes.
        System.arraycopy(checkSum, 0, packet, 1, 16);
        return packet;
    }

    public static String getCurrentTime() {
        // A new SimpleDateFormat is made on each call, because instances are not meant to be
        // shared between threads; the result is the phone's local time with milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }
}
