package ch.dordario.apgconnect.util;

import java.util.ArrayList;

/**
 * The SDK's list type.
 */
public class SdkList<E> extends ArrayList<E> {
}
