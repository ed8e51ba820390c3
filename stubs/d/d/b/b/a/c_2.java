/* Stand-in for the mobile ads SDK (an ad service: nothing is fetched or shown for real): an ad's listener. */
package d.d.b.b.a;

public abstract class c_2 {
    public void v(k error) {
    }

    public void C() {
    }

    public void G() {
    }

    public void r() {
    }

    public void q() {
    }

    public void z() {
    }

    public void t(int code) {
    }
}
