/*
 * Static helpers over reading and point lists: the value range search GraphView uses, plus lookups
 * of the highest or nearest plotted point.
 */
package curve.com;

import java.util.List;

public class StorageUtils {

    public static <T> void nullPointerException(T t, String msg) {
        if (t == null) {
            throw new NullPointerException(msg);
        }
    }

    /**
     * 返回最大浮点值
     */
    public static double getMax(List<DateStorage> list) {
        // getMax and getMin need a non-empty list with non-null values; list.get(0) throws on an
        // empty list and unboxing a null value throws.
        double max = list.get(0).value;
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).value > max) {
                max = list.get(i).value;
            }
        }
        return max;
    }

    /**
     * 返回最小浮点值
     */
    public static double getMin(List<DateStorage> list) {
        double max = list.get(0).value;
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).value < max) {
                max = list.get(i).value;
            }
        }
        return max;
    }

    /**
     * 返回最高点的位置信息
     */
    public static CurveStorage getMaxLocation(List<CurveStorage> list) {
        CurveStorage max = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            // Smaller positionY means higher on screen, so this returns the point showing the
            // largest value; ties keep the first.
            if (list.get(i).positionY < max.positionY) {
                max = list.get(i);
            }
        }
        return max;
    }

    /**
     * 获取当前坐标位置的浮点值
     */
    public static CurveStorage getLocationValue(List<CurveStorage> list, int xLocation) {
        CurveStorage curveStorage = new CurveStorage();

        // Only points closer than 500 px horizontally count, with the distance truncated to int;
        // if none qualifies, every field of the result is null. E.g. points at x 58 and 156 with
        // xLocation 120 give distances 62 and 36, so the second is copied.
        double min = 500;
        for (int i = 0; i < list.size(); i++) {
            int temp = (int) (list.get(i).positionX.doubleValue() - xLocation);
            double value = Math.abs(temp);
            if (value < min) {
                min = value;
                curveStorage.positionX = list.get(i).positionX;
                curveStorage.positionY = list.get(i).positionY;
                curveStorage.value = list.get(i).value;
            }
        }
        return curveStorage;
    }
}
