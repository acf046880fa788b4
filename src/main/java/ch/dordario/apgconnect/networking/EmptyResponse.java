/*
 * Response type for calls whose reply body is never read; it has no fields.
 */
package ch.dordario.apgconnect.networking;

public final class EmptyResponse implements ProguardVisible {
}
