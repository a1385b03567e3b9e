package com.hss01248.net.base;

import com.google.gson.Gson;

/** Base of the presenters: gives them a shared Gson. */
public class BasePresent {

    protected Gson gson = new Gson();
}
