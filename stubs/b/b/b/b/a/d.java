// Stand-in for the mobile ad SDK's ad request: the builder a_2 collects test device ids in its
// params a (a.d, or a.a(id)); a() builds the request, whose params a go to the ad's load call.
package b.b.b.b.a;

import java.util.HashSet;
import java.util.Set;

public class d {
    public final Params a;

    public d(Params params) {
        a = params;
    }

    public static class Params {
        public final Set<String> d = new HashSet<>();

        public void a(String testDeviceId) {
            d.add(testDeviceId);
        }
    }

    public static class a_2 {
        public final Params a = new Params();

        public d a() {
            return new d(a);
        }
    }
}
