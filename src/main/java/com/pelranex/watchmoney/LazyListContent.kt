/*
 * Builds the body of a lazy list with two lootbox sections, one for the 500 tier and one for the
 * 1000 tier. Each section is a header item followed by a single status item or by one row per
 * lootbox. The status item is chosen from three States. The States are read only when the returned
 * builder runs, not when LazyListContent is called, so each run reflects their current values.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

internal fun LazyListContent(
    firstLoading: State<Boolean>,
    firstError: State<String?>,
    firstItems: State<List<ShopLootboxItem>>,
    secondLoading: State<Boolean>,
    secondError: State<String?>,
    secondItems: State<List<ShopLootboxItem>>
): LazyListScope.() -> Unit = {
    item {
        LootboxesHeader(
            eyebrow = "Zacznij zarabiać",
            title = "Zdobądź coś nowego",
            subtitle = "Oglądaj reklamy i zgarniaj points — znajdziesz tu nieograniczoną ilość sposobów, żeby je zdobyć.",
            divider = true
        )
    }
    if (firstLoading.value) {
        item { ShopLoadingCard("Ładuję lootboxy za 500...") }
    } else if (firstError.value != null) {
        item { ErrorTextItem(firstError.value, 500) }
    } else if (firstItems.value.isEmpty()) {
        item { EmptyTextItem("Brak przedmiotów za 500 pkt. Ustaw dane w Admin markets.") }
    } else {
        // Emits one lazy item per list entry, so a list of three lootboxes adds three rows after
        // the header.
        items(firstItems.value) { lootbox ->
            lootbox.ShopLootboxItem(
                500,
                "Lootbox 500 pkt",
                false,
                { action -> handleLootboxCtaColorParamSwap(500, action) },
                false,
                {
                    // This check runs on each tap, not when the list is built, so its answer can
                    // change between taps. When it returns true, openShopMarketplace gets a tag
                    // naming the 500 tier. Otherwise, showLootboxRewardedIfReady gets the 500 tier
                    // and a lambda that calls loadInterstitial.
                    if (shouldOpenShopMarketplace()) {
                        openShopMarketplace("lootbox_500_cta")
                    } else {
                        showLootboxRewardedIfReady(500, { loadInterstitial() })
                    }
                }
            )
        }
    }
    item {
        // This header passes divider = false, while the first section's header passes true.
        LootboxesHeader(
            eyebrow = "Elitarny ekwipunek",
            title = "Kolekcja premium",
            subtitle = "Rzadkie trofea, unikalne skiny i gratuity – wszystko co najlepsze znajdziesz tutaj. Uzyskasz je jedynie oglądając reklamy.",
            divider = false
        )
    }
    if (secondLoading.value) {
        item { ShopLoadingCard("Ładuję lootboxy za 1000...") }
    } else if (secondError.value != null) {
        item { ErrorTextItem(secondError.value, 1000) }
    } else if (secondItems.value.isEmpty()) {
        item { EmptyTextItem("Brak przedmiotów za 1000 pkt. Ustaw dane w Admin markets.") }
    } else {
        items(secondItems.value) { lootbox ->
            lootbox.ShopLootboxItem(
                1000,
                "Lootbox 1000 pkt",
                false,
                { action -> handleLootboxCtaColorParamSwap(1000, action) },
                false,
                {
                    if (shouldOpenShopMarketplace()) {
                        openShopMarketplace("lootbox_1000_cta")
                    } else {
                        showLootboxRewardedIfReady(1000, { loadInterstitial() })
                    }
                }
            )
        }
    }
}
