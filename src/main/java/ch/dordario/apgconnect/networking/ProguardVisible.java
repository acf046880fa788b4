package ch.dordario.apgconnect.networking;

/**
 * Marks the types whose fields are serialized by name, so shrinkers must keep them.
 */
public interface ProguardVisible {
}
