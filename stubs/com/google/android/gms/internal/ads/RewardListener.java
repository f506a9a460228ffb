// Stand-in for the ads SDK's rewarded-ad reward listener (obfuscated name); nothing calls into it.
package com.google.android.gms.internal.ads;

public final class RewardListener {
}
