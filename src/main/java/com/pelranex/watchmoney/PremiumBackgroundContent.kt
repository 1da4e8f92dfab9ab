/*
 * Renders one onboarding page: a top spacer, a gold panel showing the current step, and a
 * full-width button. The caller owns selectedPage; the button moves it forward one step at a time
 * and, on the last step, calls onContinue instead of advancing.
 */
package com.pelranex.watchmoney

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxScope.PremiumBackgroundContent(
    steps: List<Triple<String, String, ImageVector>>,
    selectedPage: MutableState<Int>,
    stepState: Triple<String, String, ImageVector>,
    onContinue: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(22.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(12.dp))
        PremiumPanel(
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = 28,
            accentColor = highlightGold
        ) {
            // The returned content is invoked with this lambda's receiver and gets both the step
            // triple and the shared page index.
            PremiumPanelContent(
                item = stepState,
                items = steps,
                selectedIndex = selectedPage
            )(this)
        }

        Button(
            onClick = {
                // Avança para a próxima página; na última, conclui o onboarding.
                if (selectedPage.value < steps.lastIndex) {
                    // With three steps lastIndex is 2, so clicks on pages 0 and 1 advance and a
                    // click on page 2 calls onContinue; with an empty list lastIndex is -1 and
                    // every click goes straight to onContinue.
                    selectedPage.value += 1
                } else {
                    onContinue()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp),
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = highlightGold,
                contentColor = backgroundColor
            )
        ) {
            // The label receives selectedPage under the name stepState, so it reads the page index
            // rather than the stepState triple.
            OnboardingButtonLabel(
                steps = steps,
                stepState = selectedPage,
            )(this)
        }
    }
}
