/*
 * Holds one record as a mutable bean whose JSON keys, such as "temps_service_jour", map to
 * camel-case fields through Gson @SerializedName. The id, account, mission and timestamp fields
 * start null. The other text fields start at "00:00" and the two other Double fields at 0.0, so a
 * freshly built object already carries these starting values. The "00:00"-style values are kept as
 * strings and never parsed, so no arithmetic or format check happens here. Each field has a
 * chaining method, a getter and a void setter; equals, hashCode and toString all cover the
 * seventeen fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * TempService
 */

public class TempService {
  /**
   * Starts at "00:00" rather than null. When Gson builds the object through its no-argument
   * constructor, a key missing from the JSON leaves this default in place.
   */
  @SerializedName("temps_service_jour")
  private String tempsServiceJour = "00:00";

  /**
   * Values are compared as text, so "0:00" and "00:00" are unequal even though they read alike.
   */
  @SerializedName("travail_dispo_jour")
  private String travailDispoJour = "00:00";

  @SerializedName("temps_service_semaine")
  private String tempsServiceSemaine = "00:00";

  @SerializedName("temps_service_mois")
  private String tempsServiceMois = "00:00";

  /**
   * A Double starting at 0.0, so a JSON 3 comes back as 3.0 and prints as "3.0".
   */
  @SerializedName("nb_jour_conduite_supp_9")
  private Double nbJourConduiteSupp9 = 0.0;

  @SerializedName("repos_journalier")
  private String reposJournalier = "00:00";

  @SerializedName("coupure_45")
  private String coupure45 = "00:00";

  @SerializedName("coupure_15")
  private String coupure15 =  "00:00";

  @SerializedName("conduite_4h30")
  private String conduite4h30 =  "00:00";

  @SerializedName("conduite_total")
  private String conduiteTotal =  "00:00";

  @SerializedName("amplitude")
  private String amplitude =  "00:00";

  /**
   * Starts at 0.0, like nbJourConduiteSupp9. Double.equals makes 0.0 and -0.0 unequal and NaN
   * equal to NaN.
   */
  @SerializedName("pbo")
  private Double pbo =  0.0;

  /**
   * Unlike the fields above, id starts null, so a new object has no id until a caller or incoming
   * JSON sets one.
   */
  @SerializedName("id")
  private Double id = null;

  /**
   * Only numeric ids are held here; there is no nested Account or Mission object alongside them.
   */
  @SerializedName("accountId")
  private Double accountId = null;

  @SerializedName("missionId")
  private Double missionId = null;

  /**
   * Both timestamps start null. Equality compares local time and offset, so one instant written
   * with different offsets counts as two values.
   */
  @SerializedName("createdAt")
  private OffsetDateTime createdAt = null;

  
  @SerializedName("updatedAt")
  private OffsetDateTime updatedAt = null;

  /**
   * Returns this, so a call such as new TempService().tempsServiceJour("08:30").pbo(1.0) sets
   * several fields in one expression while the rest keep their defaults.
   */
  public TempService tempsServiceJour(String tempsServiceJour) {
    this.tempsServiceJour = tempsServiceJour;
    return this;
  }

  /**
   * Get tempsServiceJour
   * @return tempsServiceJour
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getTempsServiceJour() {
    return tempsServiceJour;
  }

  /**
   * Accepts null, which replaces the "00:00" default. equals then sees null, and toString shows
   * the text "null".
   */
  public void setTempsServiceJour(String tempsServiceJour) {
    this.tempsServiceJour = tempsServiceJour;
  }

  public TempService travailDispoJour(String travailDispoJour) {
    this.travailDispoJour = travailDispoJour;
    return this;
  }

  /**
   * Get travailDispoJour
   * @return travailDispoJour
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getTravailDispoJour() {
    return travailDispoJour;
  }

  public void setTravailDispoJour(String travailDispoJour) {
    this.travailDispoJour = travailDispoJour;
  }

  public TempService tempsServiceSemaine(String tempsServiceSemaine) {
    this.tempsServiceSemaine = tempsServiceSemaine;
    return this;
  }

  /**
   * Get tempsServiceSemaine
   * @return tempsServiceSemaine
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getTempsServiceSemaine() {
    return tempsServiceSemaine;
  }

  public void setTempsServiceSemaine(String tempsServiceSemaine) {
    this.tempsServiceSemaine = tempsServiceSemaine;
  }

  public TempService tempsServiceMois(String tempsServiceMois) {
    this.tempsServiceMois = tempsServiceMois;
    return this;
  }

  /**
   * Get tempsServiceMois
   * @return tempsServiceMois
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getTempsServiceMois() {
    return tempsServiceMois;
  }

  public void setTempsServiceMois(String tempsServiceMois) {
    this.tempsServiceMois = tempsServiceMois;
  }

  /**
   * Any Double is accepted as given, including negative values and null; nothing checks a range.
   */
  public TempService nbJourConduiteSupp9(Double nbJourConduiteSupp9) {
    this.nbJourConduiteSupp9 = nbJourConduiteSupp9;
    return this;
  }

  /**
   * Get nbJourConduiteSupp9
   * @return nbJourConduiteSupp9
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Double getNbJourConduiteSupp9() {
    return nbJourConduiteSupp9;
  }

  public void setNbJourConduiteSupp9(Double nbJourConduiteSupp9) {
    this.nbJourConduiteSupp9 = nbJourConduiteSupp9;
  }

  public TempService reposJournalier(String reposJournalier) {
    this.reposJournalier = reposJournalier;
    return this;
  }

  /**
   * Get reposJournalier
   * @return reposJournalier
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getReposJournalier() {
    return reposJournalier;
  }

  public void setReposJournalier(String reposJournalier) {
    this.reposJournalier = reposJournalier;
  }

  public TempService coupure45(String coupure45) {
    this.coupure45 = coupure45;
    return this;
  }

  /**
   * Get coupure45
   * @return coupure45
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getCoupure45() {
    return coupure45;
  }

  public void setCoupure45(String coupure45) {
    this.coupure45 = coupure45;
  }

  public TempService coupure15(String coupure15) {
    this.coupure15 = coupure15;
    return this;
  }

  /**
   * Get coupure15
   * @return coupure15
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getCoupure15() {
    return coupure15;
  }

  public void setCoupure15(String coupure15) {
    this.coupure15 = coupure15;
  }

  public TempService conduite4h30(String conduite4h30) {
    this.conduite4h30 = conduite4h30;
    return this;
  }

  /**
   * Get conduite4h30
   * @return conduite4h30
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getConduite4h30() {
    return conduite4h30;
  }

  public void setConduite4h30(String conduite4h30) {
    this.conduite4h30 = conduite4h30;
  }

  public TempService conduiteTotal(String conduiteTotal) {
    this.conduiteTotal = conduiteTotal;
    return this;
  }

  /**
   * Get conduiteTotal
   * @return conduiteTotal
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getConduiteTotal() {
    return conduiteTotal;
  }

  public void setConduiteTotal(String conduiteTotal) {
    this.conduiteTotal = conduiteTotal;
  }

  public TempService amplitude(String amplitude) {
    this.amplitude = amplitude;
    return this;
  }

  /**
   * Get amplitude
   * @return amplitude
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getAmplitude() {
    return amplitude;
  }

  public void setAmplitude(String amplitude) {
    this.amplitude = amplitude;
  }

  public TempService pbo(Double pbo) {
    this.pbo = pbo;
    return this;
  }

  /**
   * Get pbo
   * @return pbo
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Double getPbo() {
    return pbo;
  }

  public void setPbo(Double pbo) {
    this.pbo = pbo;
  }

  /**
   * Nothing here assigns ids, so this or setId is the only way to give the object one after it is
   * built.
   */
  public TempService id(Double id) {
    this.id = id;
    return this;
  }

  /**
   * Get id
   * @return id
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Double getId() {
    return id;
  }

  public void setId(Double id) {
    this.id = id;
  }

  public TempService accountId(Double accountId) {
    this.accountId = accountId;
    return this;
  }

  /**
   * Get accountId
   * @return accountId
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Double getAccountId() {
    return accountId;
  }

  public void setAccountId(Double accountId) {
    this.accountId = accountId;
  }

  public TempService missionId(Double missionId) {
    this.missionId = missionId;
    return this;
  }

  /**
   * Get missionId
   * @return missionId
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Double getMissionId() {
    return missionId;
  }

  public void setMissionId(Double missionId) {
    this.missionId = missionId;
  }

  public TempService createdAt(OffsetDateTime createdAt) {
    this.createdAt = createdAt;
    return this;
  }

  /**
   * Get createdAt
   * @return createdAt
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public OffsetDateTime getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(OffsetDateTime createdAt) {
    this.createdAt = createdAt;
  }

  public TempService updatedAt(OffsetDateTime updatedAt) {
    this.updatedAt = updatedAt;
    return this;
  }

  /**
   * Get updatedAt
   * @return updatedAt
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public OffsetDateTime getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(OffsetDateTime updatedAt) {
    this.updatedAt = updatedAt;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Reached only for a non-null object of exactly the TempService class; subclasses were
    // rejected by the getClass check.
    TempService tempService = (TempService) o;
    // Because the text fields default to "00:00" and the other Doubles to 0.0, two freshly built
    // objects compare equal. Setting tempsServiceJour to "08:30" on one of them makes the pair
    // differ. Objects.equals keeps null fields from throwing.
    return Objects.equals(this.tempsServiceJour, tempService.tempsServiceJour) &&
        Objects.equals(this.travailDispoJour, tempService.travailDispoJour) &&
        Objects.equals(this.tempsServiceSemaine, tempService.tempsServiceSemaine) &&
        Objects.equals(this.tempsServiceMois, tempService.tempsServiceMois) &&
        Objects.equals(this.nbJourConduiteSupp9, tempService.nbJourConduiteSupp9) &&
        Objects.equals(this.reposJournalier, tempService.reposJournalier) &&
        Objects.equals(this.coupure45, tempService.coupure45) &&
        Objects.equals(this.coupure15, tempService.coupure15) &&
        Objects.equals(this.conduite4h30, tempService.conduite4h30) &&
        Objects.equals(this.conduiteTotal, tempService.conduiteTotal) &&
        Objects.equals(this.amplitude, tempService.amplitude) &&
        Objects.equals(this.pbo, tempService.pbo) &&
        Objects.equals(this.id, tempService.id) &&
        Objects.equals(this.accountId, tempService.accountId) &&
        Objects.equals(this.missionId, tempService.missionId) &&
        Objects.equals(this.createdAt, tempService.createdAt) &&
        Objects.equals(this.updatedAt, tempService.updatedAt);
  }

  @Override
  public int hashCode() {
    // Covers the same seventeen fields as equals, so equal objects share a code. Changing any
    // field after storing the object in a HashSet or HashMap changes its code and hides the entry.
    return Objects.hash(tempsServiceJour, travailDispoJour, tempsServiceSemaine, tempsServiceMois, nbJourConduiteSupp9, reposJournalier, coupure45, coupure15, conduite4h30, conduiteTotal, amplitude, pbo, id, accountId, missionId, createdAt, updatedAt);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Lists each field on its own line at four spaces of indentation, between the class-name
    // header and the closing brace.
    sb.append("class TempService {\n");
    
    sb.append("    tempsServiceJour: ").append(toIndentedString(tempsServiceJour)).append("\n");
    sb.append("    travailDispoJour: ").append(toIndentedString(travailDispoJour)).append("\n");
    sb.append("    tempsServiceSemaine: ").append(toIndentedString(tempsServiceSemaine)).append("\n");
    sb.append("    tempsServiceMois: ").append(toIndentedString(tempsServiceMois)).append("\n");
    sb.append("    nbJourConduiteSupp9: ").append(toIndentedString(nbJourConduiteSupp9)).append("\n");
    sb.append("    reposJournalier: ").append(toIndentedString(reposJournalier)).append("\n");
    sb.append("    coupure45: ").append(toIndentedString(coupure45)).append("\n");
    sb.append("    coupure15: ").append(toIndentedString(coupure15)).append("\n");
    sb.append("    conduite4h30: ").append(toIndentedString(conduite4h30)).append("\n");
    sb.append("    conduiteTotal: ").append(toIndentedString(conduiteTotal)).append("\n");
    sb.append("    amplitude: ").append(toIndentedString(amplitude)).append("\n");
    sb.append("    pbo: ").append(toIndentedString(pbo)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    accountId: ").append(toIndentedString(accountId)).append("\n");
    sb.append("    missionId: ").append(toIndentedString(missionId)).append("\n");
    sb.append("    createdAt: ").append(toIndentedString(createdAt)).append("\n");
    sb.append("    updatedAt: ").append(toIndentedString(updatedAt)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field becomes the text "null" rather than throwing on o.toString().
    if (o == null) {
      return "null";
    }
    // Every field here is a String, Double or OffsetDateTime whose text has no line breaks. The
    // replace therefore leaves values such as "08:30" unchanged; only a value containing "\n"
    // would gain indentation.
    return o.toString().replace("\n", "\n    ");
  }

}
