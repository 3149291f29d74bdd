// Stand-in for Google Mobile Ads' AdView (not served by any registry here): a plain view that keeps
// its unit id, size and listener; no ad is ever served, so loadAd ends in a no-fill error.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;
  private AdListener adListener;

  public AdView(Context context) { super(context); }

  public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

  public String getAdUnitId() { return adUnitId; }

  public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

  public AdSize getAdSize() { return adSize; }

  public void setAdSize(AdSize adSize) { this.adSize = adSize; }

  public AdListener getAdListener() { return adListener; }

  public void setAdListener(AdListener adListener) { this.adListener = adListener; }

  /** The result is posted on the main looper and goes to the listener set by then. */
  public void loadAd(AdRequest request) {
    // Unlike the SDK, this does not check that the size and unit id are set before loading.
    new Handler(Looper.getMainLooper()).post(() -> {
      AdListener listener = adListener;
      if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
    });
  }
}
