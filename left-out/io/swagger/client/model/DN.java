/*
 * Holds an eleven-field record as a mutable bean, mapping JSON keys to fields through Gson
 * @SerializedName, for instance "DNno" to dnno. It uses the same accessor pattern as CMR: for each
 * field, a chaining method that assigns and returns this, a getter and a void setter, with no
 * checks or conversions. equals, hashCode and toString cover all eleven fields in declaration
 * order, and toString indents nested output through toIndentedString.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * DN
 */

public class DN {
  /**
   * The Mission object and missionId are independent fields. Setting mission never fills
   * missionId, so both must be set when both are needed; the same holds for etape and account.
   */
  @SerializedName("mission")
  private Mission mission = null;

  @SerializedName("etape")
  private Etape etape = null;

  @SerializedName("account")
  private Account account = null;

  /**
   * Stored as plain text with no length or format check.
   */
  @SerializedName("image")
  private String image = null;

  /**
   * The JSON key "DNno" is upper case while the Java field is dnno; only this annotation links the
   * two.
   */
  @SerializedName("DNno")
  private String dnno = null;

  /**
   * Double ids mean a JSON 7 reads back as 7.0 and appears in toString as "7.0".
   */
  @SerializedName("id")
  private Double id = null;

  @SerializedName("accountId")
  private Double accountId = null;

  @SerializedName("missionId")
  private Double missionId = null;

  @SerializedName("etapeId")
  private Double etapeId = null;

  /**
   * Equality on these timestamps compares the local time and the offset. The same instant written
   * with two different offsets therefore makes two records unequal.
   */
  @SerializedName("createdAt")
  private OffsetDateTime createdAt = null;

  
  @SerializedName("updatedAt")
  private OffsetDateTime updatedAt = null;

  /**
   * Returns this, so a call such as new DN().mission(m).missionId(2.0) chains several assignments
   * in one expression.
   */
  public DN mission(Mission mission) {
    this.mission = mission;
    return this;
  }

  /**
   * Get mission
   * @return mission
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Mission getMission() {
    return mission;
  }

  public void setMission(Mission mission) {
    this.mission = mission;
  }

  public DN etape(Etape etape) {
    this.etape = etape;
    return this;
  }

  /**
   * Get etape
   * @return etape
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Etape getEtape() {
    return etape;
  }

  public void setEtape(Etape etape) {
    this.etape = etape;
  }

  public DN account(Account account) {
    this.account = account;
    return this;
  }

  /**
   * Get account
   * @return account
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Account getAccount() {
    return account;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  public DN image(String image) {
    this.image = image;
    return this;
  }

  /**
   * Get image
   * @return image
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public DN dnno(String dnno) {
    this.dnno = dnno;
    return this;
  }

  /**
   * Get dnno
   * @return dnno
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getDnno() {
    return dnno;
  }

  /**
   * Accepts null or any text. equals treats "" and null as different values.
   */
  public void setDnno(String dnno) {
    this.dnno = dnno;
  }

  public DN id(Double id) {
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

  public DN accountId(Double accountId) {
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

  public DN missionId(Double missionId) {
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

  public DN etapeId(Double etapeId) {
    this.etapeId = etapeId;
    return this;
  }

  /**
   * Get etapeId
   * @return etapeId
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public Double getEtapeId() {
    return etapeId;
  }

  public void setEtapeId(Double etapeId) {
    this.etapeId = etapeId;
  }

  public DN createdAt(OffsetDateTime createdAt) {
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

  public DN updatedAt(OffsetDateTime updatedAt) {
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
    // Reached only when o is a non-null DN of exactly this class; a subclass instance was rejected
    // by the getClass check above.
    DN dn = (DN) o;
    // Each pair goes through the null-safe Objects.equals. The nested Mission, Etape and Account
    // objects compare through their own equals, and ids through Double.equals, where 0.0 and -0.0
    // differ.
    return Objects.equals(this.mission, dn.mission) &&
        Objects.equals(this.etape, dn.etape) &&
        Objects.equals(this.account, dn.account) &&
        Objects.equals(this.image, dn.image) &&
        Objects.equals(this.dnno, dn.dnno) &&
        Objects.equals(this.id, dn.id) &&
        Objects.equals(this.accountId, dn.accountId) &&
        Objects.equals(this.missionId, dn.missionId) &&
        Objects.equals(this.etapeId, dn.etapeId) &&
        Objects.equals(this.createdAt, dn.createdAt) &&
        Objects.equals(this.updatedAt, dn.updatedAt);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects get equal codes. Mutating a
    // field after storing the object in a hash-based collection changes its code and hides the
    // entry.
    return Objects.hash(mission, etape, account, image, dnno, id, accountId, missionId, etapeId, createdAt, updatedAt);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Writes the class name, then one "    name: value" line per field, then "}".
    sb.append("class DN {\n");
    
    sb.append("    mission: ").append(toIndentedString(mission)).append("\n");
    sb.append("    etape: ").append(toIndentedString(etape)).append("\n");
    sb.append("    account: ").append(toIndentedString(account)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    dnno: ").append(toIndentedString(dnno)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    accountId: ").append(toIndentedString(accountId)).append("\n");
    sb.append("    missionId: ").append(toIndentedString(missionId)).append("\n");
    sb.append("    etapeId: ").append(toIndentedString(etapeId)).append("\n");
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
    // Null fields print as the text "null" instead of failing when o.toString() is called.
    if (o == null) {
      return "null";
    }
    // A nested value such as "class Mission {\n    id: 3.0\n}" gains four spaces after each line
    // break, so its inner lines sit at eight spaces under this object's four.
    return o.toString().replace("\n", "\n    ");
  }

}
