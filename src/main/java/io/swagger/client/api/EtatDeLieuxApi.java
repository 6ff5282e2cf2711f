package io.swagger.client.api;

import io.reactivex.Observable;
import io.swagger.client.model.EtatDeLieux;

import retrofit2.http.Body;
import retrofit2.http.PATCH;

public interface EtatDeLieuxApi {
  /**
   * Patch an existing EtatDeLieux, or insert it when it has no id or an unknown one
   * @param data EtatDeLieux to save (required)
   * @return Observable&lt;EtatDeLieux&gt; the stored EtatDeLieux
   */
  @PATCH("EtatDeLieuxes")
  Observable<EtatDeLieux> etatDeLieuxPatchOrCreate(@Body EtatDeLieux data);

}
