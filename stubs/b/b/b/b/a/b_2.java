// Stand-in for the mobile ad SDK's ad listener under its short names: a() closed, a(int) failed to
// load with an error code, c() left the app, d() loaded, e() opened.
package b.b.b.b.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
