// Stand-in for the payment library's event (a plain value that carries its text).
package mp.lib;

public class cz {
    private final String text;

    public cz(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
