/*
 * Shares the logged Account; subscribers get the latest one, and nothing before the first.
 */
package link.bfast.transalliance

import io.reactivex.subjects.BehaviorSubject
import io.swagger.client.model.Account

object AccountManager {
    val loggedAccountSubject: BehaviorSubject<Account> = BehaviorSubject.create()
}
