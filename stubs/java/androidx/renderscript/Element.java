// Stand-in for androidx.renderscript (renderscript-support), which no registry serves: pixel formats (only RGBA 8888).
package androidx.renderscript;

public class Element {
    private static final Element U8_4 = new Element();

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return U8_4;
    }
}
