/*
 * Generic converter from F to T; Factory supplies the object-to-String instance that produces
 * JSON.
 */
package ch.brivetro.digital.tracking;

/** Turns request payloads into JSON text. */
public interface JsonConverter<F, T> {

    T convert(F value) throws Exception;

    interface Factory {
        JsonConverter<Object, String> objectToJsonConverter();
    }
}
