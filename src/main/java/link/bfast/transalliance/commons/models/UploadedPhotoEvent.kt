/*
 * Event carrying the url string of an uploaded photo.
 */
package link.bfast.transalliance.commons.models

data class UploadedPhotoEvent(val url: String)
