/*
 * Creates one OAuthRequest service from NetLibrary's OAuth base URL on first access, so
 * NetLibrary.init must run first.
 */
package com.belrafen.base.library

import com.belrafen.base.library.http.HttpManager
import com.belrafen.base.library.http.oauth.OAuthRequest

private val oauthApiService = HttpManager.getRetrofitInstance(OAuthRequest::class.java, NetLibrary.getOauthBaseUrl())

fun getOAuthApiServiceInstance():OAuthRequest {
    return oauthApiService
}
