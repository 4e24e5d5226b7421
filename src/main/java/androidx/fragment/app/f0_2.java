package androidx.fragment.app;

/**
 * Vendor record of one MAC prefix, as MacLookupDatabase builds it: f is the OUI, g the company
 * name and h the name of its image.
 */
public class f0_2 {
    public final int kind;
    public Object f;
    public Object g;
    public Object h;

    public f0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "Vendor{oui=" + f + ", name=" + g + ", image=" + h + "}";
    }
}
