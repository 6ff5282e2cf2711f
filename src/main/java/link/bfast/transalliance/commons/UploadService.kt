package link.bfast.transalliance.commons

import android.content.Context
import android.net.Uri

import commons.AppApi

import io.reactivex.Observable

import java.io.File
import java.net.URLConnection

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object UploadService {

    /**
     * Form field the file is sent under; the answer lists the stored file under the same key.
     */
    private const val FIELD = "file"

    /**
     * Sends the file at uri (a file:// Uri) to the container bucket through AppApi.uploadApi and
     * emits the name the server stored it under, which is then served from
     * Containers/{bucket}/download/{name}. context is not needed for file:// Uris.
     * The file is read only once the returned Observable is subscribed; a missing file or an
     * answer without a stored file ends it with onError.
     */
    fun upload(@Suppress("UNUSED_PARAMETER") context: Context?, uri: Uri, bucket: String): Observable<String> =
        Observable.defer {
            val file = File(requireNotNull(uri.path) { "No file path in $uri" })
            val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            val part = MultipartBody.Part.createFormData(
                FIELD,
                file.name,
                RequestBody.create(MediaType.parse(type), file)
            )
            AppApi.uploadApi.upload(bucket, part)
        }.map { answer ->
            answer.getAsJsonObject("result")
                .getAsJsonObject("files")
                .getAsJsonArray(FIELD)
                .get(0).asJsonObject
                .get("name").asString
        }
}
