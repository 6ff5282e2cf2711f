/*
 * Gson model sent as the body of PhotoApi.photoPatchOrCreate and read back from its answer, each
 * field mapped by its @SerializedName key. Every field starts null, and the Gson that JSON builds
 * leaves nulls out when writing, so only the set fields go into the PATCH.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Photo
 */

public class Photo {
  /**
   * Left null for a new Photo, which the PATCH then inserts; ids are Double, so a JSON 12 reads
   * back as 12.0.
   */
  @SerializedName("id")
  private Double id = null;

  @SerializedName("note")
  private String note = null;

  @SerializedName("image")
  private String image = null;

  @SerializedName("accountId")
  private Double accountId = null;

  @SerializedName("tripId")
  private Double tripId = null;

  @SerializedName("tripInformation")
  private String tripInformation = null;

  /**
   * Get id
   * @return id
   **/
  public Double getId() {
    return id;
  }

  public void setId(Double id) {
    this.id = id;
  }

  /**
   * Get note
   * @return note
   **/
  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  /**
   * Get image
   * @return image
   **/
  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  /**
   * Get accountId
   * @return accountId
   **/
  public Double getAccountId() {
    return accountId;
  }

  public void setAccountId(Double accountId) {
    this.accountId = accountId;
  }

  /**
   * Get tripId
   * @return tripId
   **/
  public Double getTripId() {
    return tripId;
  }

  public void setTripId(Double tripId) {
    this.tripId = tripId;
  }

  /**
   * Get tripInformation
   * @return tripInformation
   **/
  public String getTripInformation() {
    return tripInformation;
  }

  public void setTripInformation(String tripInformation) {
    this.tripInformation = tripInformation;
  }

}
