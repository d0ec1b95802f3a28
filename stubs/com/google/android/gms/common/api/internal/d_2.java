// Stand-in for a Play services API call.
package com.google.android.gms.common.api.internal;

public class d_2 {
}
