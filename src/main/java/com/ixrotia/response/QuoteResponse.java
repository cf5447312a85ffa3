/*
 * Holds a quote reply's title, read through getTitle or the public field.
 */
package com.ixrotia.response;

/**
 * Body of GET Quotes, parsed by Gson. MainActivity shows its title.
 */
public class QuoteResponse {

    public String title;

    public String getTitle() {
        return title;
    }
}
