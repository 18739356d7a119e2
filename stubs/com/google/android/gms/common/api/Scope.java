// Stand-in for Play services' Scope: an OAuth scope the client builder is given.
package com.google.android.gms.common.api;

public final class Scope {
}
