/*
 * One setting of a Societe as a name/value pair read by Gson; Account's societe carries names such
 * as TRANSLALLIANCE_APP_ID, and the value is kept as text whatever it holds.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameter
 */

public class Parameter {
  @SerializedName("name")
  private String name = null;

  @SerializedName("value")
  private String value = null;

  /**
   * Get name
   * @return name
   **/
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Get value
   * @return value
   **/
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
