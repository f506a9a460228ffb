// Stand-in for the ads SDK's reward listener given to RewardedAd.show; nothing calls into it.
package com.google.android.gms.internal.ads;

public final class RewardListener {
}
