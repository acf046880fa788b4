/*
 * Replaces Robolectric's JobScheduler implementation so that work enqueued for a JobIntentService
 * really runs in tests. Each enqueue posts a task to the main looper that builds the target
 * service and calls its onHandleWork with the work item's intent. It then still records the job
 * through the base shadow, whose result is returned.
 */
package ch.valneza.disco

import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.core.app.JobIntentService

import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * Robolectric's JobScheduler drops enqueued work; this one hands each work item to its
 * JobIntentService on the main looper, as the system runs the job.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class WorkRunningJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        // Posted, not run inline, so the work only happens when a test idles the main looper, for
        // example through waitFor.
        Handler(Looper.getMainLooper()).post {
            val service = Robolectric.buildService(Class.forName(job.service.className).asSubclass(Service::class.java)).create().get()
            // onHandleWork is protected on JobIntentService, so it is looked up on that class and
            // made accessible before being invoked reflectively.
            JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }.invoke(service, work.intent)
        }
        return super.enqueue(job, work)
    }
}
