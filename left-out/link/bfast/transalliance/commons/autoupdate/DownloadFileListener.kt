/*
 * Open base listener whose two callbacks do nothing by default, so subclasses override only the
 * outcomes they need.
 */
package link.bfast.transalliance.commons.autoupdate

import link.bfast.transalliance.commons.autoupdate.tasks.DownloadFileTask

open class DownloadFileListener {
    open fun downloadSuccessful(task: DownloadFileTask) {}

    open fun downloadFailed(task: DownloadFileTask, userWantsRetry: Boolean) {}
}
