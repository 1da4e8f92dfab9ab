/*
 * Immutable value holder for referral progress. It records whether a code was used, completed,
 * required and remaining phase counts, separate memory, dodge and breakout phase counts, ad
 * counts, a percentage and three status flags. equals and hashCode both cover all thirteen fields,
 * so two instances act as the same map key exactly when every field matches.
 */
package com.pelranex.watchmoney;

public final class ReferralProgress {
    public final boolean usedCode;
    public final long phasesCompleted;
    public final int requiredPhases;
    public final long remainingPhases;
    public final long memoryPhases;
    public final long dodgePhases;
    public final long breakoutPhases;
    public final long adsCompleted;
    public final int requiredAds;
    public final int progressPercent;
    public final boolean firstWithdrawalCompleted;
    public final boolean valid;
    public final boolean rewardPaid;

    /**
     * Stores every argument as given. No check ties remainingPhases or progressPercent to the
     * other counts, so callers must supply consistent values.
     */
    public ReferralProgress(boolean usedCode, long phasesCompleted, int requiredPhases, long remainingPhases, long memoryPhases, long dodgePhases, long breakoutPhases, long adsCompleted, int requiredAds, int progressPercent, boolean firstWithdrawalCompleted, boolean valid, boolean rewardPaid) {
        this.usedCode = usedCode;
        this.phasesCompleted = phasesCompleted;
        this.requiredPhases = requiredPhases;
        this.remainingPhases = remainingPhases;
        this.memoryPhases = memoryPhases;
        this.dodgePhases = dodgePhases;
        this.breakoutPhases = breakoutPhases;
        this.adsCompleted = adsCompleted;
        this.requiredAds = requiredAds;
        this.progressPercent = progressPercent;
        this.firstWithdrawalCompleted = firstWithdrawalCompleted;
        this.valid = valid;
        this.rewardPaid = rewardPaid;
    }

    @Override
    public final int hashCode() {
        // Booleans hash to 1231 or 1237, as Boolean.hashCode does, and each long is folded to an
        // int by XORing its high and low halves; int overflow simply wraps. Example: usedCode true
        // gives 1231 * 31 = 38161; with phasesCompleted 5 and requiredPhases 10 the next step
        // gives (38161 + 5) * 31 + 10 = 1183156.
        int result = (this.usedCode ? 1231 : 1237) * 31;
        long temp = this.phasesCompleted;
        result = ((result + ((int) (temp ^ (temp >>> 32)))) * 31) + this.requiredPhases;
        temp = this.remainingPhases;
        result = (result * 31) + ((int) (temp ^ (temp >>> 32)));
        temp = this.memoryPhases;
        result = (result * 31) + ((int) (temp ^ (temp >>> 32)));
        temp = this.dodgePhases;
        result = (result * 31) + ((int) (temp ^ (temp >>> 32)));
        temp = this.breakoutPhases;
        result = (result * 31) + ((int) (temp ^ (temp >>> 32)));
        temp = this.adsCompleted;
        result = (((result * 31) + ((int) (temp ^ (temp >>> 32)))) * 31) + this.requiredAds;
        result = (result * 31) + this.progressPercent;
        result = (result * 31) + (this.firstWithdrawalCompleted ? 1231 : 1237);
        result = (result * 31) + (this.valid ? 1231 : 1237);
        return (result * 31) + (this.rewardPaid ? 1231 : 1237);
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check returns true first; otherwise a null or non-ReferralProgress argument
        // yields false before any field is compared.
        if (this != other) {
            if (other instanceof ReferralProgress) {
                ReferralProgress referralProgress = (ReferralProgress) other;
                // Fields are compared in declaration order with ==, the same set that is hashed,
                // so equal objects always get equal hash codes.
                return this.usedCode == referralProgress.usedCode && this.phasesCompleted == referralProgress.phasesCompleted && this.requiredPhases == referralProgress.requiredPhases && this.remainingPhases == referralProgress.remainingPhases && this.memoryPhases == referralProgress.memoryPhases && this.dodgePhases == referralProgress.dodgePhases && this.breakoutPhases == referralProgress.breakoutPhases && this.adsCompleted == referralProgress.adsCompleted && this.requiredAds == referralProgress.requiredAds && this.progressPercent == referralProgress.progressPercent && this.firstWithdrawalCompleted == referralProgress.firstWithdrawalCompleted && this.valid == referralProgress.valid && this.rewardPaid == referralProgress.rewardPaid;
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Prints under the label CloudflareMyReferralProgress rather than the class name, listing
        // all fields in declaration order.
        return "CloudflareMyReferralProgress(usedCode=" + usedCode + ", phasesCompleted=" + phasesCompleted + ", requiredPhases=" + requiredPhases + ", remainingPhases=" + remainingPhases + ", memoryPhases=" + memoryPhases + ", dodgePhases=" + dodgePhases + ", breakoutPhases=" + breakoutPhases + ", adsCompleted=" + adsCompleted + ", requiredAds=" + requiredAds + ", progressPercent=" + progressPercent + ", firstWithdrawalCompleted=" + firstWithdrawalCompleted + ", valid=" + valid + ", rewardPaid=" + rewardPaid + ")";
    }
}
