package io.swagger.client.api;

import io.reactivex.Observable;

import java.util.List;

import link.bfast.transalliance.commons.OTRecupElement;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TransallianceExtenedApi {
  /**
   * Trips of the vehicle with this serial number
   * @param serialNumber serial number of the tablet's account (required)
   * @return Observable&lt;List&lt;OTRecupElement&gt;&gt;, empty when the serial has no trips
   */
  @GET("trips/{serialNumber}")
  Observable<List<OTRecupElement>> getTrips(@Path("serialNumber") String serialNumber);

}
