/*
 * Method names that send in HttpHelper and HttpHelperNews compare against to choose a branch; JSON
 * selects HttpHelper's raw-body path.
 */
package com.tortenor.applibrary.https;

public class HttpMethods {

    public static final String GET_METHODS = "GET";
    public static final String POST_METHODS = "POST";
    public static final String JSON_METHODS = "JSON";
    public static final String DELETE_METHODS = "DELETE";
    public static final String PUT_METHODS = "PUT";
    public static final String PATCH_METHODS = "PATCH";

}
