// Stand-in for Play services' Api: a service the client builder is given.
package com.google.android.gms.common.api;

public final class Api {
}
