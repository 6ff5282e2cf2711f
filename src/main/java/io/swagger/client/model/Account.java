package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Account
 */

public class Account {
  @SerializedName("id")
  private Double id = null;

  @SerializedName("serialNumber")
  private String serialNumber = null;

  /**
   * Read from the stored login JSON; its parameters carry settings such as
   * ACCESS_TOKEN and TRANSLALLIANCE_APP_ID.
   */
  @SerializedName("societe")
  private Societe societe = null;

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
   * Get serialNumber
   * @return serialNumber
   **/
  public String getSerialNumber() {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * Get societe
   * @return societe
   **/
  public Societe getSociete() {
    return societe;
  }

  public void setSociete(Societe societe) {
    this.societe = societe;
  }

}
