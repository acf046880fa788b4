// Stand-in for an obfuscated AndroidSVG class: the SVG parser's attribute names (f_2).
package com.caverock.androidsvg;

public final class c {
    public enum f_2 {
        /**
         * Far fewer names than AndroidSVG knows; the rest come back UNSUPPORTED.
         */
        CLASS, d, fill, height, id, opacity, stroke, style, transform, viewBox, width, x, y, UNSUPPORTED;

        public static f_2 a(String name) {
            if ("class".equals(name)) {
                return CLASS;
            }
            for (f_2 attr : values()) {
                if (attr != CLASS && attr != UNSUPPORTED && attr.name().equals(name)) {
                    return attr;
                }
            }
            return UNSUPPORTED;
        }
    }
}
