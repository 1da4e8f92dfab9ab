/*
 * Provides ready-made content lambdas for LazyColumn items, each with LazyItemScope as its
 * receiver. Because they are vals on one object, each lambda is built once and the same instance
 * is returned on every read. They form three groups: spinner and empty-message placeholders, nine
 * withdrawal-terms cards drawn with InfoCard, and six explanation cards drawn with HowItWorksCard.
 * Every card fetches its title and description from string resources when it is composed.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.components.InfoCard

// Lambdas sem estado dos itens de LazyColumn, compartilhadas num único objeto.
object LambdaSingletonOne {
    /**
     * CircularProgressIndicator is called without a progress value, so it spins indefinitely.
     * mainProgressItem2 renders the identical UI.
     */
    val mainProgressItem: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator()
    }

    /**
     * This message is a literal rather than a string resource, so unlike the cards below it is not
     * localized.
     */
    val mainEmptyNoticeItem: @Composable LazyItemScope.() -> Unit = {
        Text("Nenhum aviso geral no momento.")
    }

    val mainProgressItem2: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator()
    }

    /**
     * This is a second empty-state text, worded differently from mainEmptyNoticeItem.
     */
    val mainEmptyItem: @Composable LazyItemScope.() -> Unit = {
        Text("Nenhum aviso ainda.")
    }

    /**
     * Property suffixes start at 0 while resource names start at 1, so withdrawalTermsItemN reads
     * item N+1. For example, withdrawalTermsItem0 shows item1_title and item1_body, and
     * withdrawalTermsItem3 shows item4.
     */
    val withdrawalTermsItem0: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item1_title),
            description = stringResource(R.string.withdrawal_terms_item1_body)
        )
    }

    val withdrawalTermsItem1: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item2_title),
            description = stringResource(R.string.withdrawal_terms_item2_body)
        )
    }

    val withdrawalTermsItem2: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item3_title),
            description = stringResource(R.string.withdrawal_terms_item3_body)
        )
    }

    val withdrawalTermsItem3: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item4_title),
            description = stringResource(R.string.withdrawal_terms_item4_body)
        )
    }

    val withdrawalTermsItem4: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item5_title),
            description = stringResource(R.string.withdrawal_terms_item5_body)
        )
    }

    val withdrawalTermsItem5: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item6_title),
            description = stringResource(R.string.withdrawal_terms_item6_body)
        )
    }

    val withdrawalTermsItem6: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item7_title),
            description = stringResource(R.string.withdrawal_terms_item7_body)
        )
    }

    val withdrawalTermsItem7: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item8_title),
            description = stringResource(R.string.withdrawal_terms_item8_body)
        )
    }

    /**
     * This is the last of the nine withdrawal cards. A tenth card would need a new property plus
     * item10 title and body strings.
     */
    val withdrawalTermsItem8: @Composable LazyItemScope.() -> Unit = {
        InfoCard(
            title = stringResource(R.string.withdrawal_terms_item9_title),
            description = stringResource(R.string.withdrawal_terms_item9_body)
        )
    }

    /**
     * Six explanation cards follow, keyed by topic names instead of numbers. Each pairs a
     * how_it_works_title_ resource with the matching how_it_works_body_ resource.
     */
    val howItWorksItem0: @Composable LazyItemScope.() -> Unit = {
        HowItWorksCard(
            title = stringResource(R.string.how_it_works_title_what),
            description = stringResource(R.string.how_it_works_body_what)
        )
    }

    val howItWorksItem1: @Composable LazyItemScope.() -> Unit = {
        HowItWorksCard(
            title = stringResource(R.string.how_it_works_title_accounts),
            description = stringResource(R.string.how_it_works_body_accounts)
        )
    }

    val howItWorksItem2: @Composable LazyItemScope.() -> Unit = {
        HowItWorksCard(
            title = stringResource(R.string.how_it_works_title_threshold),
            description = stringResource(R.string.how_it_works_body_threshold)
        )
    }

    val howItWorksItem3: @Composable LazyItemScope.() -> Unit = {
        HowItWorksCard(
            title = stringResource(R.string.how_it_works_title_turn),
            description = stringResource(R.string.how_it_works_body_turn)
        )
    }

    val howItWorksItem4: @Composable LazyItemScope.() -> Unit = {
        HowItWorksCard(
            title = stringResource(R.string.how_it_works_title_payment),
            description = stringResource(R.string.how_it_works_body_payment)
        )
    }

    /**
     * stringResource resolves during composition, so these texts follow the locale of the current
     * configuration each time the item is composed.
     */
    val howItWorksItem5: @Composable LazyItemScope.() -> Unit = {
        HowItWorksCard(
            title = stringResource(R.string.how_it_works_title_legitimacy),
            description = stringResource(R.string.how_it_works_body_legitimacy)
        )
    }
}
