package io.swagger.client.api;

import io.reactivex.Observable;
import io.swagger.client.model.Reseve;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Query;

public interface ReseveApi {
  /**
   * Patch an existing Reseve, or insert it when it has no id or an unknown one
   * @param data Reseve to save (required)
   * @return Observable&lt;Reseve&gt; the stored Reseve
   */
  @PATCH("Reseves")
  Observable<Reseve> resevePatchOrCreate(@Body Reseve data);

  /**
   * Find all Reseves matching the filter
   * @param filter JSON filter, e.g. {"where": {"conducteurId": 12, "tripId": 34}} (optional; null
   *               returns every Reseve)
   * @return Observable&lt;List&lt;Reseve&gt;&gt;, empty when nothing matches
   */
  @GET("Reseves")
  Observable<List<Reseve>> reseveFind(@Query("filter") String filter);

}
