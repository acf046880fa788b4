/*
 * Calls the operation in a loop and hands it the attempt index. The loop ends when the operation
 * returns, throws something other than IOException, or fails with a third IOException.
 */
package ch.brivetro.digital.network.retry;

import java.io.IOException;

/**
 * Runs an operation up to three times while it fails with an I/O error, waiting 0.5 s and then 1 s
 * between the tries. Any other failure, and the last I/O error, reach the caller.
 */
public class Retry<T> {

    private static final int MAX_ATTEMPTS = 3;
    private static final long FIRST_DELAY_MS = 500;

    public interface Operation<T> {
        /** attempt: 0 for the first try, then the number of the retry. */
        T run(int attempt) throws Exception;
    }

    public T execute(Operation<T> operation) throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return operation.run(attempt);
            } catch (IOException e) {
                if (attempt == MAX_ATTEMPTS - 1) {
                    throw e;
                }
                // The delay doubles by shift: attempt 0 waits 500 ms and attempt 1 waits 1000 ms.
                // An interrupt during the wait throws InterruptedException to the caller.
                Thread.sleep(FIRST_DELAY_MS << attempt);
            }
        }
    }
}
