package x0;

/**
 * Stand-in for the ad SDK's ad size, which is not served here. i is the banner size.
 */
public class g_2 {
    public static final g_2 i = new g_2();
}
