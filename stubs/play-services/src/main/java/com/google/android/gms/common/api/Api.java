/*
 * Stand-in for the Google Play services client (see README): names an API a client is built for.
 */
package com.google.android.gms.common.api;

public final class Api {
}
