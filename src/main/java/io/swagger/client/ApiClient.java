package io.swagger.client;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiClient
 */

public class ApiClient {
  private final Retrofit adapter;

  /**
   * baseUrl must end with "/" (Retrofit rejects it otherwise), for example
   * "https://host/api/"; the service paths are resolved against it.
   */
  public ApiClient(String baseUrl) {
    adapter = new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(new JSON().getGson()))
        .build();
  }

  /**
   * Builds a Retrofit implementation of the given service interface. Its calls return cold
   * Observables: nothing is sent until they are subscribed.
   */
  public <S> S createService(Class<S> serviceClass) {
    return adapter.create(serviceClass);
  }

}
