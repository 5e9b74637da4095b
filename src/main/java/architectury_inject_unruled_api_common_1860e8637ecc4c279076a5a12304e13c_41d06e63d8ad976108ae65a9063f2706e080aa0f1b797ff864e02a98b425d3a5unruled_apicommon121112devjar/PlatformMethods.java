/*
 * Reports the platform target as the fixed string "neoforge".
 */
package architectury_inject_unruled_api_common_1860e8637ecc4c279076a5a12304e13c_41d06e63d8ad976108ae65a9063f2706e080aa0f1b797ff864e02a98b425d3a5unruled_apicommon121112devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "neoforge";
    }

}
