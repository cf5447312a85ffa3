package com.ixrotia.utils;

public interface Constant {
    /**
     * Retrofit needs a base URL ending in "/", so that relative paths such as "Quotes" resolve
     * beneath it. The system property luckynumbers.base_url, when set, replaces the given URL, so
     * that a run on this machine can point the app at a local quote service.
     */
    String BASE_URL = System.getProperty("luckynumbers.base_url", "https://apps.example/apps/lucky_number_app/api/");

    /**
     * These values match HTTP status codes.
     */
    int ERR_CODE_200 = 200;
    int ERR_CODE_201 = 201;
    int ERR_CODE_401 = 401;
    int ERR_CODE_404 = 404;
    int ERR_CODE_500 = 500;
}
