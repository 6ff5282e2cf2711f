package io.swagger.client.api;

import io.reactivex.Observable;
import io.swagger.client.model.Photo;

import retrofit2.http.Body;
import retrofit2.http.PATCH;

public interface PhotoApi {
  /**
   * Patch an existing Photo, or insert it when it has no id or an unknown one
   * @param data Photo to save (required)
   * @return Observable&lt;Photo&gt; the stored Photo
   */
  @PATCH("Photos")
  Observable<Photo> photoPatchOrCreate(@Body Photo data);

}
