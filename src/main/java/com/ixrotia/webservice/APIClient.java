/*
 * Builds one shared Retrofit instance when the class loads, using Constant.BASE_URL and a Gson
 * converter. It hands out QuoteAPIService proxies created from that instance.
 */
package com.ixrotia.webservice;

import com.ixrotia.utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient
{

    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl(Constant.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create());
    private static Retrofit retrofit = builder.build();

    public static QuoteAPIService createService(String url)
    {
        return retrofit.create(QuoteAPIService.class);
    }

}
