/*
 * Holds one shared instance of each generated REST service, all created from a single ApiClient by
 * initApi. Every field is lateinit, so initApi must run before any service is read, or the read
 * throws UninitializedPropertyAccessException. Code that copied a service into its own field
 * before a later initApi call keeps the old instance, while reads through AppApi get the new one.
 */
package commons

import io.swagger.client.ApiClient
import io.swagger.client.api.AccountApi
import io.swagger.client.api.ContactApi
import io.swagger.client.api.EtatDeLieuxApi
import io.swagger.client.api.InstallationApi
import io.swagger.client.api.MediaApi
import io.swagger.client.api.ParameterApi
import io.swagger.client.api.PhotoApi
import io.swagger.client.api.ReseveApi
import io.swagger.client.api.SocieteApi
import io.swagger.client.api.TransallianceExtenedApi
import link.bfast.transalliance.commons.UploadApi

object AppApi {

        val TAG: String = AppApi::class.java.simpleName


    lateinit var accountApi: AccountApi
    lateinit var contactApi: ContactApi
    lateinit var etatApi: EtatDeLieuxApi
    lateinit var installationApi: InstallationApi
    lateinit var mediaApi: MediaApi
    lateinit var parameterApi: ParameterApi
    lateinit var photoApi: PhotoApi
    lateinit var reseveApi: ReseveApi
    lateinit var societeApi: SocieteApi
    lateinit var transallianceExtenedApi: TransallianceExtenedApi
    lateinit var uploadApi: UploadApi


    /**
     * Each call rebuilds all eleven services from the given client and replaces the earlier
     * instances.
     */
    fun initApi(apiClient: ApiClient) {

        // Services are built in this order, not in field order. If createService throws partway
        // through, the services assigned above it already hold the new instances, while those
        // below keep their previous value, or stay unset on a first call.
        societeApi =
            apiClient.createService(SocieteApi::class.java)
        accountApi =
            apiClient.createService(AccountApi::class.java)
        contactApi =
            apiClient.createService(ContactApi::class.java)
        // UploadApi comes from the app's own package rather than the generated client, but it is
        // created through the same ApiClient as the others.
        uploadApi =
            apiClient.createService(UploadApi::class.java)
        mediaApi =
            apiClient.createService(MediaApi::class.java)
        installationApi =
            apiClient.createService(InstallationApi::class.java)
        parameterApi =
            apiClient.createService(ParameterApi::class.java)
        photoApi =
            apiClient.createService(PhotoApi::class.java)
        reseveApi =
            apiClient.createService(ReseveApi::class.java)
        etatApi =
            apiClient.createService(EtatDeLieuxApi::class.java)
        transallianceExtenedApi =
            apiClient.createService(TransallianceExtenedApi::class.java)
    }

}
