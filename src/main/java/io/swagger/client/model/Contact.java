/*
 * Gson model of a person to reach, mapped from the keys nom, prenom, poste and email; every field
 * starts null and stays so when its key is absent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Contact
 */

public class Contact {
  @SerializedName("nom")
  private String nom = null;

  @SerializedName("prenom")
  private String prenom = null;

  @SerializedName("poste")
  private String poste = null;

  /**
   * When the SOS dialog is confirmed, it opens the video call for this address, URL-encoded, as
   * DialogsTest checks.
   */
  @SerializedName("email")
  private String email = null;

  /**
   * Get nom
   * @return nom
   **/
  public String getNom() {
    return nom;
  }

  public void setNom(String nom) {
    this.nom = nom;
  }

  /**
   * Get prenom
   * @return prenom
   **/
  public String getPrenom() {
    return prenom;
  }

  public void setPrenom(String prenom) {
    this.prenom = prenom;
  }

  /**
   * Get poste
   * @return poste
   **/
  public String getPoste() {
    return poste;
  }

  public void setPoste(String poste) {
    this.poste = poste;
  }

  /**
   * Get email
   * @return email
   **/
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

}
