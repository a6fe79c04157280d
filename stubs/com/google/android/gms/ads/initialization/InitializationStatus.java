// Stand-in for the ad service's start-up status; no ad service is rebuilt here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
