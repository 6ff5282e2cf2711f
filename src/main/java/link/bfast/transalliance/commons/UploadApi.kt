package link.bfast.transalliance.commons

import com.google.gson.JsonObject

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * File storage of the hub. Uploaded files are served back from Containers/{container}/download/{name}.
 */
interface UploadApi {

    /**
     * Stores one file in the container. The answer lists the stored files under the form field
     * name, e.g. {"result":{"files":{"file":[{"container":"reseves","name":"x.png",...}]},"fields":{}}}.
     */
    @Multipart
    @POST("Containers/{container}/upload")
    fun upload(
        @Path("container") container: String,
        @Part file: MultipartBody.Part
    ): Observable<JsonObject>
}
