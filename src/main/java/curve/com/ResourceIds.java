package curve.com;

/**
 * Resource ids used by this module.
 */
public final class ResourceIds {

    public static final class IdValues {

        /**
         * Compile-time constant. Callers inline it, so changing it means recompiling them.
         */
        public static final int show_value = 2131558409;


    }

}
