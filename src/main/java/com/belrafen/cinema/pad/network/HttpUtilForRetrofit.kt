/*
 * Declares an empty class that has no members, state or behaviour.
 */
package com.belrafen.cinema.pad.network

class HttpUtilForRetrofit {
}
