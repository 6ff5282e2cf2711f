/*
 * Holds one record as a mutable bean whose fields mirror JSON keys through Gson @SerializedName,
 * so a key such as "CMRno" maps onto the Java field cmRno. Each field has three accessors: a
 * chaining method that assigns the value and returns this, a plain getter, and a void setter. None
 * of them validates or converts anything. The Account, Mission and Etape objects are held beside
 * their numeric ids, and nothing keeps the two in step. equals, hashCode and toString each walk
 * all seventeen fields in the same order, and toString relies on toIndentedString to nest
 * multi-line values.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * CMR
 */

public class CMR {
  /**
   * Kept apart from accountId: assigning one leaves the other unchanged, so callers that need both
   * must set both.
   */
  @SerializedName("account")
  private Account account = null;

  @SerializedName("mission")
  private Mission mission = null;

  @SerializedName("etape")
  private Etape etape = null;

  @SerializedName("image")
  private String image = null;

  /**
   * The JSON key is "CMRno" with that exact case, while the Java name is cmRno. Renaming the field
   * keeps the JSON unchanged only while this annotation keeps the key.
   */
  @SerializedName("CMRno")
  private String cmRno = null;

  /**
   * The values from here through speed are kept as raw text and never parsed, so "48.85" and
   * "48.850" count as different values in equals.
   */
  @SerializedName("latitude")
  private String latitude = null;

  @SerializedName("longitude")
  private String longitude = null;

  /**
   * Free text, held separately from the typed createdAt and updatedAt values below; nothing
   * compares or converts between them.
   */
  @SerializedName("timeStamp")
  private String timeStamp = null;

  @SerializedName("hdop")
  private String hdop = null;

  @SerializedName("altitude")
  private String altitude = null;

  @SerializedName("speed")
  private String speed = null;

  /**
   * Ids are Double, so a JSON number 12 reads back as 12.0 and toString prints it as "12.0".
   * Integers above 2^53 cannot all be held exactly in a Double.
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
   * OffsetDateTime equality compares both the local time and the offset. So 10:00+01:00 and
   * 09:00Z, which are the same instant, make two otherwise identical records unequal.
   */
  @SerializedName("createdAt")
  private OffsetDateTime createdAt = null;

  
  @SerializedName("updatedAt")
  private OffsetDateTime updatedAt = null;

  /**
   * Chaining form of setAccount. Because it returns this, a call such as new
   * CMR().account(a).missionId(4.0) builds a record in one expression.
   */
  public CMR account(Account account) {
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

  /**
   * Accepts null, which clears the field. The reference is stored as given, so later changes to
   * the passed object show through this record.
   */
  public void setAccount(Account account) {
    this.account = account;
  }

  public CMR mission(Mission mission) {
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

  public CMR etape(Etape etape) {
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

  public CMR image(String image) {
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

  public CMR cmRno(String cmRno) {
    this.cmRno = cmRno;
    return this;
  }

  /**
   * Get cmRno
   * @return cmRno
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getCmRno() {
    return cmRno;
  }

  public void setCmRno(String cmRno) {
    this.cmRno = cmRno;
  }

  public CMR latitude(String latitude) {
    this.latitude = latitude;
    return this;
  }

  /**
   * Get latitude
   * @return latitude
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public CMR longitude(String longitude) {
    this.longitude = longitude;
    return this;
  }

  /**
   * Get longitude
   * @return longitude
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public CMR timeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
    return this;
  }

  /**
   * Get timeStamp
   * @return timeStamp
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }

  public CMR hdop(String hdop) {
    this.hdop = hdop;
    return this;
  }

  /**
   * Get hdop
   * @return hdop
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getHdop() {
    return hdop;
  }

  public void setHdop(String hdop) {
    this.hdop = hdop;
  }

  public CMR altitude(String altitude) {
    this.altitude = altitude;
    return this;
  }

  /**
   * Get altitude
   * @return altitude
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getAltitude() {
    return altitude;
  }

  public void setAltitude(String altitude) {
    this.altitude = altitude;
  }

  public CMR speed(String speed) {
    this.speed = speed;
    return this;
  }

  /**
   * Get speed
   * @return speed
   **/
  @io.swagger.annotations.ApiModelProperty(value = "")
  public String getSpeed() {
    return speed;
  }

  public void setSpeed(String speed) {
    this.speed = speed;
  }

  /**
   * Nothing here generates an id, so a new record keeps id null until a caller or incoming JSON
   * supplies one.
   */
  public CMR id(Double id) {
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

  public CMR accountId(Double accountId) {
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

  public CMR missionId(Double missionId) {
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

  public CMR etapeId(Double etapeId) {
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

  public CMR createdAt(OffsetDateTime createdAt) {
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

  public CMR updatedAt(OffsetDateTime updatedAt) {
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


  /**
   * The getClass comparison below means records are equal only when they are exactly the same
   * class. An instance of a subclass never equals a plain CMR, even with identical fields.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CMR cmr = (CMR) o;
    // Fields are compared pairwise with the null-safe Objects.equals, so two nulls match. Nested
    // Account, Mission and Etape values compare through their own equals. Double ids follow
    // Double.equals, where 0.0 and -0.0 differ and NaN equals NaN.
    return Objects.equals(this.account, cmr.account) &&
        Objects.equals(this.mission, cmr.mission) &&
        Objects.equals(this.etape, cmr.etape) &&
        Objects.equals(this.image, cmr.image) &&
        Objects.equals(this.cmRno, cmr.cmRno) &&
        Objects.equals(this.latitude, cmr.latitude) &&
        Objects.equals(this.longitude, cmr.longitude) &&
        Objects.equals(this.timeStamp, cmr.timeStamp) &&
        Objects.equals(this.hdop, cmr.hdop) &&
        Objects.equals(this.altitude, cmr.altitude) &&
        Objects.equals(this.speed, cmr.speed) &&
        Objects.equals(this.id, cmr.id) &&
        Objects.equals(this.accountId, cmr.accountId) &&
        Objects.equals(this.missionId, cmr.missionId) &&
        Objects.equals(this.etapeId, cmr.etapeId) &&
        Objects.equals(this.createdAt, cmr.createdAt) &&
        Objects.equals(this.updatedAt, cmr.updatedAt);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, so equal records get equal hash codes. Every field is
    // mutable, so changing one after the record goes into a HashMap or HashSet changes its hash,
    // and the entry can no longer be found.
    return Objects.hash(account, mission, etape, image, cmRno, latitude, longitude, timeStamp, hdop, altitude, speed, id, accountId, missionId, etapeId, createdAt, updatedAt);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Output opens with the class name, lists one field per line at four spaces of indentation,
    // and closes with "}".
    sb.append("class CMR {\n");
    
    // Nested objects pass through toIndentedString so that their own multi-line output lines up
    // under this record's indentation.
    sb.append("    account: ").append(toIndentedString(account)).append("\n");
    sb.append("    mission: ").append(toIndentedString(mission)).append("\n");
    sb.append("    etape: ").append(toIndentedString(etape)).append("\n");
    sb.append("    image: ").append(toIndentedString(image)).append("\n");
    sb.append("    cmRno: ").append(toIndentedString(cmRno)).append("\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    timeStamp: ").append(toIndentedString(timeStamp)).append("\n");
    sb.append("    hdop: ").append(toIndentedString(hdop)).append("\n");
    sb.append("    altitude: ").append(toIndentedString(altitude)).append("\n");
    sb.append("    speed: ").append(toIndentedString(speed)).append("\n");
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
    // Null becomes the text "null" here, because calling o.toString() on a null value would throw.
    if (o == null) {
      return "null";
    }
    // Example: "class Account {\n    id: 1.0\n}" becomes "class Account {\n        id: 1.0\n
    // }". The inner fields then sit at eight spaces and the closing brace at four, matching the
    // parent's layout.
    return o.toString().replace("\n", "\n    ");
  }

}
