// Stand-in for Google Mobile Ads' MediationExtrasReceiver (not served here): the type of the
// adapter class that AdRequest.Builder.addNetworkExtrasBundle takes.
package com.google.android.gms.ads.mediation

interface MediationExtrasReceiver
