/*
 * Builds the item list of a profile screen's lazy column when invoked with a LazyListScope. In
 * order, it adds a top bar, a 16 dp spacer, an optional message, the form section and three cards.
 * When showHeader is true, it adds two more items. The constructor only holds states and flags and
 * hands each to the composable that reads or writes it. selectedOption goes to the form and to all
 * three cards.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ProfileLazyColumnContent(
    private val showHeader: Boolean,
    private val onItemClick: () -> Unit,
    private val title: State<String?>,
    private val showDivider: Boolean,
    private val options: Map<String, Any>,
    private val selectedOption: State<Any>,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val showSection: Boolean,
    private val sectionState: MutableState<Boolean>,
    private val showFooter: Boolean,
    private val footerState: MutableState<Boolean>,
    private val showBanner: Boolean,
    private val bannerState: MutableState<Boolean>,
    private val loadingState: State<Boolean>,
    private val actionState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Every item here uses a null key, so the lazy list tracks items by position. Adding or
        // removing the optional message shifts the position of everything after it.
        scope.item(
            contentType = null,
            key = null
        ) {
            ProfileTopBar(onItemClick)
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        // title is read while the list is built, not inside an item, so a change to it alters the
        // item count. A null title adds no item at all.
        title.value?.let { value ->
            scope.item(
                contentType = null,
                key = null
            ) {
                ProfileMessage(value)
            }
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            ProfileFormSection(
                showDivider,
                options,
                selectedOption,
                nameState,
                emailState,
                phoneState,
            )
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            // The show flags are passed into the cards rather than used to skip items, so these
            // three items are added whatever the flags are.
            ProfileSectionCard(showSection, selectedOption, sectionState)
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            ProfileFooterCard(showFooter, selectedOption, footerState)
        }
        scope.item(
            contentType = null,
            key = null
        ) {
            ProfileBannerCard(showBanner, selectedOption, bannerState)
        }
        // showHeader both gates the last two items and is passed on to ProfileActionsCard.
        if (showHeader) {
            scope.item(
                contentType = null,
                key = null
            ) {
            }
            scope.item(
                contentType = null,
                key = null
            ) {
                ProfileActionsCard(showHeader, loadingState, actionState)
            }
        }
    }
}
