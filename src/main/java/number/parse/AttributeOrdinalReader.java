/*
 * Takes the local name of the SAX attribute at the given index and returns the ordinal of the
 * value looked up for that name.
 */
package number.parse;

import org.xml.sax.Attributes;

public final class AttributeOrdinalReader {
    public static int localNameOrdinal(Attributes attributes, int index) {
        return com.caverock.androidsvg.c.f_2.a(attributes.getLocalName(index)).ordinal();
    }
}
