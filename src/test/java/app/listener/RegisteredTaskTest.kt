/*
 * Checks that a RegisteredTask prepares before it joins its registry, stays registered from
 * construction until run ends, and leaves the registry whether execute returns or throws.
 */
package app.listener

import ch.dordario.apgconnect.core.task.ServiceRegistry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RegisteredTaskTest {

    class Task(registry: ServiceRegistry, private val fail: Boolean) : RegisteredTask(registry) {
        override fun prepare() {
            // Records, for each task, whether prepare ran while the registry did not yet contain
            // it.
            preparedBeforeRegistration += !registry.tasks.contains(this)
        }

        override fun execute() {
            if (fail) throw IllegalStateException("failed")
        }
    }

    @Test
    fun aTaskStaysRegisteredUntilItsWorkEnds() {
        val registry = ServiceRegistry()
        val done = Task(registry, fail = false)
        val failing = Task(registry, fail = true)
        // Both entries exist right after construction, so prepare runs while the task is being
        // constructed.
        assertEquals(listOf(true, true), preparedBeforeRegistration)
        assertEquals(setOf(done, failing), registry.tasks)
        done.run()
        assertThrows(IllegalStateException::class.java) { failing.run() }
        // The failing task is removed too, even though its run threw.
        assertEquals(emptySet<Task>(), registry.tasks)
    }

    companion object {
        /**
         * The list lives in the companion because prepare runs during the superclass constructor,
         * before any property declared in Task would be initialized.
         */
        val preparedBeforeRegistration = mutableListOf<Boolean>()
    }
}
