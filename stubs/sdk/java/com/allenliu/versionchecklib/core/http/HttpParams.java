/*
 * Stand-in for the version-check library (com.allenliu.versionchecklib, not served by any registry):
 * the query parameters of the version request (put(String, Object)).
 */
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
