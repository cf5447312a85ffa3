/*
 * Declares a GET on the relative path Quotes whose body becomes a QuoteResponse.
 */
package com.ixrotia.webservice;

import com.ixrotia.response.QuoteResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface QuoteAPIService {

    @GET("Quotes")
    Call<QuoteResponse> getQuote();

}
