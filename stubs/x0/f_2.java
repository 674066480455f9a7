package x0;

/**
 * Stand-in for the ad SDK's ad request, which is not served here. It carries nothing.
 */
public class f_2 {
    /** Builder of the request; c() builds it. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
