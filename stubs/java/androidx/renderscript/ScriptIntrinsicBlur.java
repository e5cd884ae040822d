// Stand-in for androidx.renderscript (renderscript-support), which no registry serves: a CPU blur (three box passes approximate the Gaussian).
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    /**
     * The Element argument is ignored here; RenderScript's create throws for elements other than
     * U8 and U8_4.
     */
    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return new ScriptIntrinsicBlur();
    }

    /** Radius in pixels, 0 < radius <= 25 as in RenderScript. */
    public void setRadius(float radius) {
        // RenderScript throws RSIllegalArgumentException here, a RuntimeException that is not an
        // IllegalArgumentException, so a catch of IllegalArgumentException catches this stub's
        // error but not the library's.
        if (radius <= 0f || radius > 25f) throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        int w = input.type.x;
        int h = input.type.y;
        int[] a = input.pixels.clone();
        int[] b = new int[a.length];
        // Three box blurs of half-width r give close to a Gaussian of sigma ~ radius / 2.
        int r = Math.max(1, Math.round(radius / 2f));
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(a, b, w, h, r, true);
            boxBlur(b, a, w, h, r, false);
        }
        System.arraycopy(a, 0, output.pixels, 0, Math.min(a.length, output.pixels.length));
    }

    public void destroy() {
    }

    /** Running-sum box blur along rows (horizontal) or columns, edges clamped. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[index(line, clamp(i, len), w, horizontal)];
                sa += p >>> 24; sr += (p >> 16) & 0xFF; sg += (p >> 8) & 0xFF; sb += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int out = src[index(line, clamp(i - r, len), w, horizontal)];
                int in = src[index(line, clamp(i + r + 1, len), w, horizontal)];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                sg += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                sb += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
