/*
 * Asks the server to credit a test ad reward for a clientEventId and adUnit, and maps the reply
 * into a reward response. When the reply has a reward object, it becomes AdRewardInfo with a
 * default for each field; when it has none, reward is null.
 */
package com.pelranex.watchmoney

import org.json.JSONObject

suspend fun CloudflareApiClient.creditTestAdReward(
    clientEventId: String,
    adUnit: String,
    token: String
): CloudflareTestAdRewardResponse {
    val body = JSONObject()
        .put("clientEventId", clientEventId)
        .put("adUnit", adUnit)

    val json = CloudflareApiClient.post(body, "/api/rewards/test-ad", token)
    val rewardObj = json.optJSONObject("reward")
    val reward = rewardObj?.let {
        AdRewardInfo(
            mode = it.optString("mode", "variable_per_ad_1000_deck"),
            points = it.optInt("points", 0),
            minReward = it.optInt("minReward", 5),
            maxReward = it.optInt("maxReward", 100),
            blockIndex = it.optInt("blockIndex", 0),
            positionInBlock = it.optInt("positionInBlock", 0),
            thousandProgress = it.optInt("thousandProgress", 0),
            thousandTarget = it.optInt("thousandTarget", 1000)
        )
    }

    return CloudflareTestAdRewardResponse(
        credited = json.optBoolean("credited"),
        duplicated = json.optBoolean("duplicated"),
        points = json.optInt("points"),
        balanceAfter = if (json.has("balanceAfter")) json.optInt("balanceAfter") else null,
        totalAdsWatched = if (json.has("totalAdsWatched")) json.optLong("totalAdsWatched") else null,
        rewardPaid = json.optBoolean("rewardPaid", false),
        reward = reward
    )
}
