// Stand-in for the AdMob mediation adapter (not served here): only its class is used, as the key of
// an extras bundle.
package com.google.ads.mediation.admob

import com.google.android.gms.ads.mediation.MediationExtrasReceiver

class AdMobAdapter : MediationExtrasReceiver
