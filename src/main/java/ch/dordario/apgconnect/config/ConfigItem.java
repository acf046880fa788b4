/*
 * Callers can tell item kinds apart only by the int from getType.
 */
package ch.dordario.apgconnect.config;

/**
 * One item of the SDK's configuration; the type code tells the kinds apart.
 */
public interface ConfigItem {

    int getType();
}
