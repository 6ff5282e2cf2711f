/*
 * Company settings as a list of Parameter pairs; when the JSON has no parameters key, the list
 * stays null rather than empty.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Societe
 */

public class Societe {
  @SerializedName("parameters")
  private List<Parameter> parameters = null;

  /**
   * Get parameters
   * @return parameters
   **/
  public List<Parameter> getParameters() {
    return parameters;
  }

  public void setParameters(List<Parameter> parameters) {
    this.parameters = parameters;
  }

}
