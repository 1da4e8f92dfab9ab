/*
 * Holds two fixed sets of lazy-list row lambdas, the withdrawal terms section and the how-it-works
 * section, each with its header as row1 and its cards following in row-number order.
 */
package app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelranex.watchmoney.HowItWorksHeaderItem
import com.pelranex.watchmoney.LambdaSingletonOne
import com.pelranex.watchmoney.WithdrawalTermsHeader

/**
 * The rows NumberFormatter kind 19 adds: the withdrawal terms title, then its nine cards.
 */
object FirstColumnRows {
    /**
     * The header row builds its own lambda here, while every later row reuses a lambda already
     * held by LambdaSingletonOne, so rows 2 to 10 are withdrawalTermsItem0 to withdrawalTermsItem8
     * in order.
     */
    val row1: @Composable LazyItemScope.() -> Unit = { WithdrawalTermsHeader() }
    val row2 = LambdaSingletonOne.withdrawalTermsItem0
    val row3 = LambdaSingletonOne.withdrawalTermsItem1
    val row4 = LambdaSingletonOne.withdrawalTermsItem2
    val row5 = LambdaSingletonOne.withdrawalTermsItem3
    val row6 = LambdaSingletonOne.withdrawalTermsItem4
    val row7 = LambdaSingletonOne.withdrawalTermsItem5
    val row8 = LambdaSingletonOne.withdrawalTermsItem6
    val row9 = LambdaSingletonOne.withdrawalTermsItem7
    val row10 = LambdaSingletonOne.withdrawalTermsItem8
}

/**
 * The rows NumberFormatter kind 20 adds: the how-it-works title, then its six cards.
 */
object SecondColumnRows {
    /**
     * Calls Content with HowItWorksHeaderItem as receiver; rows 2 to 7 map to howItWorksItem0 to
     * howItWorksItem5.
     */
    val row1: @Composable LazyItemScope.() -> Unit = { with(HowItWorksHeaderItem) { Content() } }
    val row2 = LambdaSingletonOne.howItWorksItem0
    val row3 = LambdaSingletonOne.howItWorksItem1
    val row4 = LambdaSingletonOne.howItWorksItem2
    val row5 = LambdaSingletonOne.howItWorksItem3
    val row6 = LambdaSingletonOne.howItWorksItem4
    val row7 = LambdaSingletonOne.howItWorksItem5
}
