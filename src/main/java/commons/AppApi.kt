package commons

import io.swagger.client.ApiClient
import io.swagger.client.api.AccountApi
import io.swagger.client.api.ContactApi
import io.swagger.client.api.InstallationApi
import io.swagger.client.api.MediaApi
import io.swagger.client.api.ParameterApi
import io.swagger.client.api.SocieteApi
import link.bfast.transalliance.commons.UploadApi

/**
 * Every service below throws UninitializedPropertyAccessException until initApi has run.
 */
object AppApi {

        val TAG: String = AppApi::class.java.simpleName


    lateinit var accountApi: AccountApi
    lateinit var contactApi: ContactApi
    lateinit var installationApi: InstallationApi
    lateinit var mediaApi: MediaApi
    lateinit var parameterApi: ParameterApi
    lateinit var societeApi: SocieteApi
    lateinit var uploadApi: UploadApi


    /**
     * Each call rebuilds all seven services from the given client and replaces the earlier
     * instances.
     */
    fun initApi(apiClient: ApiClient) {

        societeApi =
            apiClient.createService<SocieteApi>(SocieteApi::class.java)
        accountApi =
            apiClient.createService<AccountApi>(AccountApi::class.java)
        contactApi =
            apiClient.createService<ContactApi>(ContactApi::class.java)
        uploadApi =
            apiClient.createService<UploadApi>(UploadApi::class.java)
        mediaApi =
            apiClient.createService<MediaApi>(MediaApi::class.java)
        installationApi =
            apiClient.createService<InstallationApi>(InstallationApi::class.java)
        parameterApi =
            apiClient.createService<ParameterApi>(ParameterApi::class.java)
    }

}
